/*
 * Carries a recharge request made of the scanned code, card kid, merchant name, amount, payment
 * method and time zone. Each accessor stores or returns its value unchanged.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.orderem.OrderPayTypeEnum;

import java.math.BigDecimal;

/**
 * @description 充值请求参数
 */
public class RechargeReqAO {

    /**
     * 二维码
     */
    private String payCode;
    /**卡片kid*/
    private String kid;
    /**商户名称*/
    private String merchantName;
    /**充值金额*/
    private BigDecimal cash;

    /**充值方式*/
    private OrderPayTypeEnum payType;

    /** 时区 */
    private String timeZone;
    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    /**
     * payType is typed as OrderPayTypeEnum, so only that enum's constants or null can be set,
     * unlike the free-text fields around it.
     */
    public OrderPayTypeEnum getPayType() {
        return payType;
    }

    public void setPayType(OrderPayTypeEnum payType) {
        this.payType = payType;
    }

    /**
     * timeZone is a plain string with no parsing or check here, so this class does not catch a
     * malformed zone.
     */
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
