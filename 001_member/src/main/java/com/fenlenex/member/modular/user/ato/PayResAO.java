/*
 * Reports the outcome of a charge or recharge on a user card, on top of what JKYBaseRes carries.
 * It holds the amounts before and after the deduction, the trade code, granted points and bonus
 * money, discount details and a verification code. All money values are BigDecimal, so they keep
 * an exact decimal scale. No value is computed here: the class only stores what the caller sets.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.JKYBaseRes;

public class PayResAO extends JKYBaseRes {

    /**
    * 用户余额
    */
    private java.math.BigDecimal balance;

    /**
    * 现金
    */
    private java.math.BigDecimal cash;

    /**
    * 交易订单号
    */
    private String tradeCode;

    /**
    * 扣款后余额
    */
    private java.math.BigDecimal remainderBalance;

    /**
    * 扣款金额
    */
    private java.math.BigDecimal consumerBalance;

    /**
    * 赠送积分
    */
    private java.math.BigDecimal integral;

    /**
    * 用户卡编号
    */
    private String  userKid;

    /**
    * 用户卡号
    */
    private String  userName;

    /**
    * 赠送金额
    */
    private java.math.BigDecimal giveMoney;

    /**
    * 优惠标识
    */
    private String specialType;

    /**
    * 折扣
    */
    private String discount;

    /**
    * 消费类型（充值、扣款。扣款手动默认、扣款自动、积分扣款、赠送金额过期、余额过期）
    */
    private String consumerType;

    /**
     * 验证码
     */
    private String code;

    /**
     * 扣款后赠送余额
     */
    private java.math.BigDecimal remainderGiveMoney;


    /**
     * Every accessor below reads or writes its field directly, with no null check or default. Any
     * value the caller never set therefore comes back as null rather than zero.
     */
    public java.math.BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(java.math.BigDecimal balance) {
        this.balance = balance;
    }

    public java.math.BigDecimal getCash() {
        return cash;
    }

    public void setCash(java.math.BigDecimal cash) {
        this.cash = cash;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public java.math.BigDecimal getRemainderBalance() {
        return remainderBalance;
    }

    public void setRemainderBalance(java.math.BigDecimal remainderBalance) {
        this.remainderBalance = remainderBalance;
    }

    public java.math.BigDecimal getConsumerBalance() {
        return consumerBalance;
    }

    public void setConsumerBalance(java.math.BigDecimal consumerBalance) {
        this.consumerBalance = consumerBalance;
    }

    public java.math.BigDecimal getIntegral() {
        return integral;
    }

    public void setIntegral(java.math.BigDecimal integral) {
        this.integral = integral;
    }

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public java.math.BigDecimal getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(java.math.BigDecimal giveMoney) {
        this.giveMoney = giveMoney;
    }

    /**
     * specialType and discount are held as strings. Nothing here parses them into numbers, so
     * their format is whatever the caller puts in.
     */
    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * consumerType is free text, not an enum. No value is rejected here, even though its field
     * comment lists a fixed set of kinds.
     */
    public String getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public java.math.BigDecimal getRemainderGiveMoney() {
        return remainderGiveMoney;
    }

    public void setRemainderGiveMoney(java.math.BigDecimal remainderGiveMoney) {
        this.remainderGiveMoney = remainderGiveMoney;
    }
}
