package com.fenlenex.member.modular.user.ato;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * @description 充值检测核销请求参数
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class RechargeCheckReqAO {
    /**
     * 扫码码(kid 或者 条码)
     */
    private String payCode;

    /**
     * 卡片kid
     */
    private String kid;

    /**
     * 充值金额
     */
    private BigDecimal cash;

    /**
     * 请求版本加密
     */
    private Integer version;

    /**
     * 商户信息
     */
    private MerchantInfoAO merchantInfoAO;

    /**
     * 操作号
     */
    private String operatorKid;

    /**
     * 补单 订单号
     */
    private Integer retransmissionNumber;

    /**
     * 是否开启可用检测
     */
    private boolean needCheck = true;

}
