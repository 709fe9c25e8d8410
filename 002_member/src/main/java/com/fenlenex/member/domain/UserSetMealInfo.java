/*
 * Plain bean with ten private fields, each with a hand-written getter and setter that store and
 * return the value as given, with no checks and null accepted. Its first eight fields share names
 * and types with TUserSetMeal; properties and userName have no counterpart there. A new field
 * needs its own written accessor pair, since no Lombok annotation generates them.
 */
package com.fenlenex.member.domain;

import java.math.BigDecimal;

/**
 * 登陆时可选的会员卡信息
 */
public class UserSetMealInfo {

    /** 会员卡编号 */
    private String kid;
    /** 商户名称 */
    private String merchantName;
    /** 余额 */
    private BigDecimal balance;
    /** 赠送金额 */
    private BigDecimal giveMoney;
    /** 积分 */
    private BigDecimal integral;
    /** 等级 */
    private Integer grade;
    /** 折扣 */
    private String discount;
    /** 特价类型 */
    private String specialType;
    /** 卡属性 */
    private String properties;
    /** 持卡人名称 */
    private String userName;

    /**
     * The setters replace the reference outright; nothing validates or trims the values.
     */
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

    /**
     * balance and giveMoney are kept as separate amounts, and nothing here adds them together.
     */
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

    public BigDecimal getIntegral() {
        return integral;
    }

    public void setIntegral(BigDecimal integral) {
        this.integral = integral;
    }

    /**
     * grade is a boxed Integer, so it stays null until set, where an int would default to 0.
     */
    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
