/*
 * Mini-program user profile sent back to the client, with its binding state, kid, phone and token.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.Data;

/**
 * 小程序用户信息：state 1 已绑定手机号 0 未绑定
 */
@Data
public class GetUserByUnionIdAO {

    private int state;
    private String userKid;
    private String unionId;
    private String openId;
    private String nickName;
    private String avatarUrl;
    private String phone;
    private String token;
}
