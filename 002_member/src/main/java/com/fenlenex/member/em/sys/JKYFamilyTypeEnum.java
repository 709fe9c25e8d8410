/*
 * Two member roles with boxed Integer codes 0 and 1, the same type as TUserFamilyGroup.type.
 */
package com.fenlenex.member.em.sys;

/**
 * 家庭组成员类型（t_user_family_group.type）
 */
public enum JKYFamilyTypeEnum {
    管理员(0),
    成员(1);

    private Integer type;

    JKYFamilyTypeEnum(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }
}
