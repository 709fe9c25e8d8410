/*
 * Mobile number with the mini-program ids and profile to bind to it.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.Data;

/**
 * 手机号注册/绑定请求参数
 */
@Data
public class CheckCodeReqsAO {

    private String mobile;
    private String openId;
    private String unionId;
    private String nickName;
    private String avatarUrl;
}
