/*
 * Carries a member-card recharge request: pay code, machine id, card version, package id, cash
 * amount, retry count, pay type and mac. All of these are nullable and set through plain
 * accessors.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseReq;
import com.fenlenex.framework.orderem.OrderPayTypeEnum;

import java.math.BigDecimal;

public class RechargeReq extends JKYBaseReq {

    private String payCode;

    /**
     * Uses the same wFID accessor naming as CloudPayReq, so bean tools see the property as wFID.
     */
    private String wFID;

    /**
     * 版本号区别正价卡和会员卡
     */
    private Integer version;

    /**
     * 套餐id
     */
    private Integer mealOrder;

    /**
     * 充值金额
     */
    private BigDecimal cash;

    /**
     * 重传次数
     */
    private Integer retransmissionNumber;

    /**
     * 支付类型
     */
    private OrderPayTypeEnum payType;

    private String mac;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getwFID() {
        return wFID;
    }

    public void setwFID(String wFID) {
        this.wFID = wFID;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getMealOrder() {
        return mealOrder;
    }

    public void setMealOrder(Integer mealOrder) {
        this.mealOrder = mealOrder;
    }

    /**
     * Returns the amount exactly as it was set; BigDecimal keeps scale, so 10 and 10.00 stay
     * distinct values.
     */
    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    /**
     * Unlike the cloud-pay requests this counter has no zero default, so a new request returns
     * null here until the setter is called.
     */
    public Integer getRetransmissionNumber() {
        return retransmissionNumber;
    }

    public void setRetransmissionNumber(Integer retransmissionNumber) {
        this.retransmissionNumber = retransmissionNumber;
    }

    public OrderPayTypeEnum getPayType() {
        return payType;
    }

    public void setPayType(OrderPayTypeEnum payType) {
        this.payType = payType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
