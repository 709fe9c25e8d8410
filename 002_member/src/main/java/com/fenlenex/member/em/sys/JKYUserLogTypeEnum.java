/*
 * Six family-group log kinds whose string codes run from "0" to "5" in declaration order;
 * TUserLog.type is a String too.
 */
package com.fenlenex.member.em.sys;

/**
 * 用户操作日志类型（t_user_log.type）
 */
public enum JKYUserLogTypeEnum {
    创建家庭组("0"),
    邀请家庭成员("1"),
    退出家庭组("2"),
    解散家庭组("3"),
    指定家庭组管理员("4"),
    移除家庭成员("5");

    private String type;

    JKYUserLogTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
