/*
 * Carries one merchant-side card record: the same card, operator, merchant and amount fields as
 * CardConsumerRecordAO, plus an exchange code, a points amount and a cloud trade number, but
 * without the mac and store fields. Every member is a plain getter or setter with no checks. There
 * is no toString, equals or hashCode override, so logging shows only the class name and hash, and
 * two instances with the same values are not equal.
 */
package com.fenlenex.member.modular.billrecord.ato;

import java.math.BigDecimal;
import java.util.Date;

public class MerchantConsumerRecordAO {

    /**
     * A String key kept alongside kid; neither is derived from the other here.
     */
    private String id;

    /**
     * 卡消费记录标识
     */
    private String kid;

    /**
     * 套餐标识（卡的所属层次标识）
     */
    private String userSetMealKid;

    /**
     *  0充值，1消费，2兑换
     */
    private int type;

    /**
     * 哪张卡
     */
    private String userCardKid;
    /**
     * 用户名称
     */
    private String userCardName;
    /**
     * 哪个用户
     */
    private String operatorUserKid;
    /**
     * 操作人
     */
    private String operatorUserName;
    /**
     * 操作商户（所属层次）
     */
    private String merchantKid;
    /**
     * 操作门店（所属层次）
     */
    private String merchantName;
    /**
     * 操作金额
     */
    private BigDecimal money;
    /**
     * 剩余金额+剩余赠送金额
     */
    private BigDecimal surplusMoney;
    /**
     *  赠送金额
     */
    private BigDecimal giveMoney;
    /**
     * 折扣信息?
     */
    private String discount;
    /**
     * 特惠信息
     */
    private String specialOffer;

    private String content;
    /**
     * 金额类型，
     * 0-储值金额, 1-微信, 2-支付宝, 3-商品兑换, 4-金额兑换
     */
    private String consumerType;

    /**
     * The Date is stored and returned as the same object with no copy, so changes made through the
     * getter alter this record.
     */
    private Date createTime;

    /**
     * 现金
     */
    private BigDecimal cash;

    /**
     * 兑换码
     */
    private String code;

    /**
     * 积分
     */
    private BigDecimal integral;

    /**
     * 微服务商户标识
     */
    private String wFID;
    /**
     * 云商户流水带转换
     */
    private String cloudTradeNo;
    /**
     * 卡使用过的商户的时区
     */
    private String timeZone;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getUserSetMealKid() {
        return userSetMealKid;
    }

    public void setUserSetMealKid(String userSetMealKid) {
        this.userSetMealKid = userSetMealKid;
    }

    /**
     * Primitive int, so a record whose type was never set reads 0, which the field comment lists
     * as a top-up.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getOperatorUserKid() {
        return operatorUserKid;
    }

    public void setOperatorUserKid(String operatorUserKid) {
        this.operatorUserKid = operatorUserKid;
    }

    public String getOperatorUserName() {
        return operatorUserName;
    }

    public void setOperatorUserName(String operatorUserName) {
        this.operatorUserName = operatorUserName;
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

    /**
     * This field comment does not say the amount includes the gift, while surplusMoney is
     * documented as remaining money plus remaining gift.
     */
    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public BigDecimal getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(BigDecimal surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public BigDecimal getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(BigDecimal giveMoney) {
        this.giveMoney = giveMoney;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getSpecialOffer() {
        return specialOffer;
    }

    public void setSpecialOffer(String specialOffer) {
        this.specialOffer = specialOffer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The code is a String; this class's field comment lists 0 to 4 only, a shorter table than
     * CardConsumerRecordAO's.
     */
    public String getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Points are BigDecimal like the money fields, so compare them with compareTo: 5 and 5.0 are
     * equal by compareTo but not by equals.
     */
    public BigDecimal getIntegral() {
        return integral;
    }

    public void setIntegral(BigDecimal integral) {
        this.integral = integral;
    }

    /**
     * The lowercase w after get and set keeps the property name that bean-based mappers derive
     * from these accessors, so renaming one changes that name.
     */
    public String getwFID() {
        return wFID;
    }

    public void setwFID(String wFID) {
        this.wFID = wFID;
    }

    public String getCloudTradeNo() {
        return cloudTradeNo;
    }

    public void setCloudTradeNo(String cloudTradeNo) {
        this.cloudTradeNo = cloudTradeNo;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
