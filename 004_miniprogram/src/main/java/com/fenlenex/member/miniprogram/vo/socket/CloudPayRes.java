/*
 * Returns the outcome of a cloud payment: the balance, gift money and cash figures, points, pay
 * type, and two trade codes, one plain and one cloud-side. All of them are nullable values with
 * plain accessors. Unlike the request types nothing here has a default, so any figure the sender
 * leaves unset reads as null rather than zero.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseRes;
import com.fenlenex.framework.orderem.OrderPayTypeEnum;

import java.math.BigDecimal;

public class CloudPayRes extends JKYBaseRes {
    private BigDecimal balance;
    private BigDecimal giveMoney;
    private BigDecimal cash;
    private String tradeCode;

    /**
     * 云支付剩余充值和赠送
     */
    private BigDecimal remainderBalance;
    /**
     * Pairs with remainderBalance above; both are nullable BigDecimal values, so a caller adding
     * them needs a null check first.
     */
    private BigDecimal remainderGiveMoney;
    /**
     * Points are kept as BigDecimal, so a fractional value such as 2.5 is held exactly rather than
     * rounded.
     */
    private BigDecimal integral;
    private OrderPayTypeEnum payType;

    private String cloudTradeCode;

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

    public OrderPayTypeEnum getPayType() {
        return payType;
    }

    public void setPayType(OrderPayTypeEnum payType) {
        this.payType = payType;
    }

    public String getCloudTradeCode() {
        return cloudTradeCode;
    }

    public void setCloudTradeCode(String cloudTradeCode) {
        this.cloudTradeCode = cloudTradeCode;
    }
}
