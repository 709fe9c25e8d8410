package com.fenlenex.member.modular.merchant.ato;

import lombok.Data;

/**
 * 商户注册请求参数
 */
@Data
public class AdminRegisterReqAO {

    /** 手机号 */
    private String phone;
    /** 密码 */
    private String password;
    /** 商户名称 */
    private String merchatName;
    /** 上级商户手机号，为空或 0 为总店 */
    private String superMerchantMobile;
    /** 是否开通云支付，0 未开通 */
    private String hasCloudPay;
}
