package com.fenlenex.member.modular.user.ato;

import lombok.Data;

/**
 * 家庭组成员 (a member of a family group).
 */
@Data
public class FamilyGroupUserListResAO {

    private String userKid;
    private String userName;
    //头像
    private String picture;
    //手机号
    private String account;
    //成员类型 (JKYFamilyTypeEnum)
    private Integer type;
}
