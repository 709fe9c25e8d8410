/*
 * Mini-program ids and profile fields submitted for the current user.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.Data;

/**
 * 小程序用户信息
 */
@Data
public class UserInfoReqAO {

    private String unionId;
    private String openId;
    private String nickName;
    private String avatarUrl;
}
