/*
 * Carries the outcome of a login on top of whatever JKYBaseRes holds: login and trade codes,
 * member level and discount, balance and points, a pay code, a secret text, a card id and an
 * operator mobile number. Every field starts null and the accessors store and return values as
 * given, with no checks or conversion.
 */
package com.fenlenex.member.domain;

import com.fenlenex.framework.domain.JKYBaseRes;

import java.math.BigDecimal;

/**
 * 登陆响应
 */
public class LoginRes extends JKYBaseRes {

    /** 登陆类型 */
    private Character loginType;
    /** 交易环境 */
    private Character tradeEnv;
    /** 会员等级 */
    private Byte level;
    /** 特殊会员类型 */
    private Character specialType;
    /** 享用折扣 */
    private Short discount;
    /** 余额 */
    private BigDecimal balance;
    /** 登陆成功返回信息秘文 */
    private String secretKey;
    /** 动态支付码 */
    private String payCode;
    /** 积分 */
    private BigDecimal integral;
    /** 实体卡ID */
    private String cardKid;
    /** 操作员手机号 */
    private String operatorMobile;

    /**
     * Typed Character like the TYPE_* constants in MemberContent; returns null when never set, so
     * compare with equals on the constant side.
     */
    public Character getLoginType() {
        return loginType;
    }

    public void setLoginType(Character loginType) {
        this.loginType = loginType;
    }

    public Character getTradeEnv() {
        return tradeEnv;
    }

    public void setTradeEnv(Character tradeEnv) {
        this.tradeEnv = tradeEnv;
    }

    public Byte getLevel() {
        return level;
    }

    public void setLevel(Byte level) {
        this.level = level;
    }

    public Character getSpecialType() {
        return specialType;
    }

    public void setSpecialType(Character specialType) {
        this.specialType = specialType;
    }

    /**
     * The setter accepts any Short, including null or a negative value; no range is kept here, so
     * the producer of the response owns its meaning.
     */
    public Short getDiscount() {
        return discount;
    }

    public void setDiscount(Short discount) {
        this.discount = discount;
    }

    /**
     * BigDecimal equals also compares scale, so 10.0 and 10.00 differ; use compareTo when checking
     * amounts.
     */
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    /**
     * Same rule as balance: compare points with compareTo, and expect null if the login path never
     * set them.
     */
    public BigDecimal getIntegral() {
        return integral;
    }

    public void setIntegral(BigDecimal integral) {
        this.integral = integral;
    }

    public String getCardKid() {
        return cardKid;
    }

    public void setCardKid(String cardKid) {
        this.cardKid = cardKid;
    }

    public String getOperatorMobile() {
        return operatorMobile;
    }

    public void setOperatorMobile(String operatorMobile) {
        this.operatorMobile = operatorMobile;
    }
}
