/*
 * Flat row carrier gathering a kid with its user, merchant and set-meal values, such as discount,
 * integral, balance, recharge and consumption totals, and grade. Each field is read and written
 * through a plain getter and setter pair with no checks or conversions. So every field stays null
 * until set and holds exactly what the caller stores.
 */
package com.fenlenex.member.modular.user.ato;

import java.math.BigDecimal;
import java.util.Date;

public class UserSetMealListAO {

    private String kid;

    private String userKid;

    private String userName;

    private String userMobile;

    private String merchantKid;

    private String merchantName;

    /**
     * properties, discount, specialType and chargingRate are all held as text, so any numeric
     * parsing is left to the caller.
     */
    private String properties;

    private String discount;

    private String specialType;

    private String chargingRate;

    /**
     * Decimal values are kept as BigDecimal, and BigDecimal.equals treats 1.0 and 1.00 as
     * different, so compare these with compareTo.
     */
    private BigDecimal integral;

    /**
     * enableCash is an Integer while enableIntegral is a String, so the two flags cannot be read
     * or compared the same way.
     */
    private Integer enableCash;

    private String enableIntegral;

    private BigDecimal balance;

    private BigDecimal giveMoney;

    /**
     * java.util.Date is mutable and neither accessor copies it, so changing a Date after setting
     * or getting it changes this object too.
     */
    private Date giveMoneyTime;

    private BigDecimal totalRecharge;

    private BigDecimal totalConsumer;

    private Date createTime;

    /**
     * This is a boxed Integer, so it is null when unset, and unboxing it into an int then throws a
     * NullPointerException.
     */
    private Integer grade;

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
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

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getMerchantKid() {
        return merchantKid;
    }

    public void setMerchantKid(String merchantKid) {
        this.merchantKid = merchantKid;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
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

    public String getChargingRate() {
        return chargingRate;
    }

    public void setChargingRate(String chargingRate) {
        this.chargingRate = chargingRate;
    }

    public BigDecimal getIntegral() {
        return integral;
    }

    public void setIntegral(BigDecimal integral) {
        this.integral = integral;
    }

    public Integer getEnableCash() {
        return enableCash;
    }

    public void setEnableCash(Integer enableCash) {
        this.enableCash = enableCash;
    }

    public String getEnableIntegral() {
        return enableIntegral;
    }

    public void setEnableIntegral(String enableIntegral) {
        this.enableIntegral = enableIntegral;
    }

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

    public Date getGiveMoneyTime() {
        return giveMoneyTime;
    }

    public void setGiveMoneyTime(Date giveMoneyTime) {
        this.giveMoneyTime = giveMoneyTime;
    }

    public BigDecimal getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(BigDecimal totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public BigDecimal getTotalConsumer() {
        return totalConsumer;
    }

    public void setTotalConsumer(BigDecimal totalConsumer) {
        this.totalConsumer = totalConsumer;
    }

    /**
     * createTime is a mutable Date shared by reference, in the same way as giveMoneyTime.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }
}
