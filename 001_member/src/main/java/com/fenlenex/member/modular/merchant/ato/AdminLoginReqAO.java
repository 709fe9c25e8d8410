/*
 * Phone and password submitted for merchant back-office login.
 */
package com.fenlenex.member.modular.merchant.ato;

import lombok.Data;

/**
 * 商户后台登陆请求参数
 */
@Data
public class AdminLoginReqAO {

    private String phone;
    private String password;
}
