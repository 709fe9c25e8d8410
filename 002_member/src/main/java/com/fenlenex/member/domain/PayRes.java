/*
 * Reports a completed payment on top of JKYBaseRes: the user's balance and bonus money, cash paid,
 * trade codes for the local and cloud orders, what remains of balance and bonus money, points and
 * the pay type. All fields start null and are stored as given; nothing here computes one amount
 * from another, so whoever fills the response must keep them consistent.
 */
package com.fenlenex.member.domain;

import com.fenlenex.framework.domain.JKYBaseRes;
import com.fenlenex.framework.orderem.OrderPayTypeEnum;

import java.math.BigDecimal;

/**
 * 消费成功返回信息
 */
public class PayRes extends JKYBaseRes {

    /** 用户表的金额 */
    private BigDecimal balance;
    /** 用户表的赠送金额 */
    private BigDecimal giveMoney;
    /** 支付的现金 */
    private BigDecimal cash;
    /**
     * 交易码
     */
    private String tradeCode;
    /** 剩余的金额 */
    private BigDecimal remainderBalance;
    /** 剩余的赠送金额 */
    private BigDecimal remainderGiveMoney;
    /** 积分 */
    private BigDecimal integral;
    /** 云支付订单交易码 */
    private String cloudTradeCode;
    /**
     * 支付方式
     */
    private OrderPayTypeEnum payType;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(BigDecimal giveMoney) {
        this.giveMoney = giveMoney;
    }

    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    /**
     * Set separately from balance, giveMoney and cash; no subtraction happens in this class.
     */
    public BigDecimal getRemainderBalance() {
        return remainderBalance;
    }

    public void setRemainderBalance(BigDecimal remainderBalance) {
        this.remainderBalance = remainderBalance;
    }

    public BigDecimal getRemainderGiveMoney() {
        return remainderGiveMoney;
    }

    public void setRemainderGiveMoney(BigDecimal remainderGiveMoney) {
        this.remainderGiveMoney = remainderGiveMoney;
    }

    public BigDecimal getIntegral() {
        return integral;
    }

    public void setIntegral(BigDecimal integral) {
        this.integral = integral;
    }

    /**
     * Kept apart from tradeCode so a response can carry both the local trade code and the cloud
     * order code, or just one of them.
     */
    public String getCloudTradeCode() {
        return cloudTradeCode;
    }

    public void setCloudTradeCode(String cloudTradeCode) {
        this.cloudTradeCode = cloudTradeCode;
    }

    public OrderPayTypeEnum getPayType() {
        return payType;
    }

    public void setPayType(OrderPayTypeEnum payType) {
        this.payType = payType;
    }
}
