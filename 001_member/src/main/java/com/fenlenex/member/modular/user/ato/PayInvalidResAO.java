package com.fenlenex.member.modular.user.ato;

import lombok.Data;

/**
 * 失效用户卡的响应数据
 *
 */
@Data
public class PayInvalidResAO {

    /**
     * 卡片idkid
     */
    private String userKid;

    /**
     * 用户姓名
     */
    private String userName;

    /**
     * 当前使用套餐
     */
    private String userSetMealKid;

    /**
     * 商户号
     */
    private String merchantKid;

    /**
     * 商户名
     */
    private String merchantName;
    /**
     * 设备号
     */
    private String mac;

    /**
     * 顶级商户kid
     */
    private String superMerchantKid;
    /**
     * 消费后是否赠送积分
     */
    private boolean enableIntegral;
}
