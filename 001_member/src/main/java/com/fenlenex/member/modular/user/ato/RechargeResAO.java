/*
 * Reports a recharge result as before-and-after snapshots. Balance, bonus money, discount and
 * offer flag each have a before value and an after value. Beside these it holds the amount,
 * granted points, bonus expiry, set meal, card identity and JSON copies of the state before and
 * after. No value is derived here, and each accessor stores or returns its field as given, so
 * keeping the pairs consistent is up to the code that fills them.
 */
package com.fenlenex.member.modular.user.ato;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @description 充值响应参数
 */
public class RechargeResAO {

    /**充值金额*/
    private BigDecimal cash;

    /**操作前余额*/
    private BigDecimal beforeBalance;

    /**操作后余额*/
    private BigDecimal afterBalance;

    /**操作前赠送金额*/
    private BigDecimal beforeGiveMoney;

    /**操作后赠送金额*/
    private BigDecimal afterGiveMoney;

    /**赠送金额过期时间*/
    private Date donationExpireTime;

    /**
     * grade carries no description. As a boxed Integer it is null, not 0, until it is set.
     */
    private Integer grade;

    /**优惠标识*/
    private String specialType;

    /**折扣*/
    private String discount;

    /**卡号编号*/
    private String userKid;

    /**卡号*/
    private String userName;

    /**操作前的折扣*/
    private String beforeDiscount;

    /**操作前的优惠标识*/
    private String beforeSpecialType;
    /**赠送积分*/
    private BigDecimal integral;

    /**最新使用套餐KID*/
    private String userSetMealKid;

    /**操作前的json*/
    private String beforeJson;

    /**操作后的json*/
    private String nowJson;

    /**用户卡KID*/
    private String userCardKid;

    /**用户卡名称*/
    private String userCardName;

    /**赠送金额*/
    private BigDecimal giveMoney;

    /**消费类型*/
    private String consumerType;
    /**
     * cash is the recharge amount on its own. This class does not compute afterBalance from
     * beforeBalance and cash, so nothing here keeps the three in step.
     */
    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    public BigDecimal getBeforeBalance() {
        return beforeBalance;
    }

    public void setBeforeBalance(BigDecimal beforeBalance) {
        this.beforeBalance = beforeBalance;
    }

    public BigDecimal getAfterBalance() {
        return afterBalance;
    }

    public void setAfterBalance(BigDecimal afterBalance) {
        this.afterBalance = afterBalance;
    }

    public BigDecimal getBeforeGiveMoney() {
        return beforeGiveMoney;
    }

    public void setBeforeGiveMoney(BigDecimal beforeGiveMoney) {
        this.beforeGiveMoney = beforeGiveMoney;
    }

    public BigDecimal getAfterGiveMoney() {
        return afterGiveMoney;
    }

    public void setAfterGiveMoney(BigDecimal afterGiveMoney) {
        this.afterGiveMoney = afterGiveMoney;
    }

    /**
     * The getter and setter share one mutable Date instance with the caller. Changing the returned
     * Date therefore also changes the expiry time held here.
     */
    public Date getDonationExpireTime() {
        return donationExpireTime;
    }

    public void setDonationExpireTime(Date donationExpireTime) {
        this.donationExpireTime = donationExpireTime;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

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

    /**
     * beforeDiscount and beforeSpecialType pair with discount and specialType to give the prior
     * and current offer state. All four are strings and none is parsed here.
     */
    public String getBeforeDiscount() {
        return beforeDiscount;
    }

    public void setBeforeDiscount(String beforeDiscount) {
        this.beforeDiscount = beforeDiscount;
    }

    public String getBeforeSpecialType() {
        return beforeSpecialType;
    }

    public void setBeforeSpecialType(String beforeSpecialType) {
        this.beforeSpecialType = beforeSpecialType;
    }

    public BigDecimal getIntegral() {
        return integral;
    }

    public void setIntegral(BigDecimal integral) {
        this.integral = integral;
    }

    public String getUserSetMealKid() {
        return userSetMealKid;
    }

    public void setUserSetMealKid(String userSetMealKid) {
        this.userSetMealKid = userSetMealKid;
    }

    /**
     * beforeJson and nowJson are stored as already-serialized text. This class neither builds nor
     * parses them.
     */
    public String getBeforeJson() {
        return beforeJson;
    }

    public void setBeforeJson(String beforeJson) {
        this.beforeJson = beforeJson;
    }

    public String getNowJson() {
        return nowJson;
    }

    public void setNowJson(String nowJson) {
        this.nowJson = nowJson;
    }

    /**
     * userCardKid and userCardName form a separate pair from userKid and userName, so setting one
     * pair leaves the other untouched.
     */
    public String getUserCardKid() {
        return userCardKid;
    }

    public void setUserCardKid(String userCardKid) {
        this.userCardKid = userCardKid;
    }

    public String getUserCardName() {
        return userCardName;
    }

    public void setUserCardName(String userCardName) {
        this.userCardName = userCardName;
    }

    /**
     * giveMoney is separate from beforeGiveMoney and afterGiveMoney, and this class does not
     * derive it from them.
     */
    public BigDecimal getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(BigDecimal giveMoney) {
        this.giveMoney = giveMoney;
    }

    public String getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }
}
