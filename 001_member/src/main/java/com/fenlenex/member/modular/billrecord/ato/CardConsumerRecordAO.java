/*
 * Carries one card ledger entry, which the type field marks as a top-up, spend, exchange or
 * payment, together with the card, operator, merchant, store, amounts and payment kind. Amounts
 * are BigDecimal, type is a primitive int, storeId is an Integer and createTime is a Date; all
 * other fields are text. Every field has a plain getter and setter with no checks, and toString
 * prints most of them for logs.
 */
package com.fenlenex.member.modular.billrecord.ato;

import java.math.BigDecimal;
import java.util.Date;

public class CardConsumerRecordAO {

    /**
     * A String key kept alongside kid; this class never derives either one from the other.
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
     *  0充值，1消费，2兑换 3.支付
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
     * 操作金额（包含赠送）
     */
    private BigDecimal money;
    /**
     * 改变的现金
     */
    private BigDecimal cash;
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
     * 0-储值金额,
     * 1-现金金额,
     * 2-微信, 3-支付宝,
     * 4-商品兑换,
     * 5-金额兑换
     * 6-自定义兑换
     * 7-代金券兑换
     */
    private String consumerType;

    /**
     * The getter and setter pass the same Date object in and out without copying it, so changing
     * that Date elsewhere changes this record as well.
     */
    private Date createTime;

    /**
     * 机器mac地址
     */
    private String mac;

    /**
     * 微服务商户标识
     */
    private String wFID;
    /**
     * 门店id
     */
    private Integer storeId ;
    /**
     * 门店名称
     */
    private String storeName;
    /**
     * 卡使用过的时区
     */
    private String timeZone;
    /**
     * Integer rather than int, so it is null when no store was set; unboxing it into an int in
     * that case throws NullPointerException.
     */
    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
     * Amounts are BigDecimal, so compare them with compareTo rather than equals: 10 and 10.00 are
     * equal by compareTo but not by equals, because equals also compares scale.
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
     * Holds the payment-kind code as a String, not a number. The field comment here numbers 1 as
     * cash and 2 as WeChat, while MerchantConsumerRecordAO's comment numbers 1 as WeChat, so check
     * which table applies before copying the code from one class to the other.
     */
    public String getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * The accessor pair keeps the field's lowercase first letter after get and set, and bean-based
     * mappers derive the property name from these method names, so renaming either accessor
     * changes that name.
     */
    public String getwFID() {
        return wFID;
    }

    public void setwFID(String wFID) {
        this.wFID = wFID;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Prints every field except storeId, storeName and timeZone; null text fields appear as 'null'
     * inside quotes, for example kid='null'.
     */
    @Override
    public String toString() {
        return "CardConsumerRecordAO{" +
                "id='" + id + '\'' +
                ", kid='" + kid + '\'' +
                ", userSetMealKid='" + userSetMealKid + '\'' +
                ", type=" + type +
                ", userCardKid='" + userCardKid + '\'' +
                ", userCardName='" + userCardName + '\'' +
                ", operatorUserKid='" + operatorUserKid + '\'' +
                ", operatorUserName='" + operatorUserName + '\'' +
                ", merchantKid='" + merchantKid + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", money=" + money +
                ", cash=" + cash +
                ", surplusMoney=" + surplusMoney +
                ", giveMoney=" + giveMoney +
                ", discount='" + discount + '\'' +
                ", specialOffer='" + specialOffer + '\'' +
                ", content='" + content + '\'' +
                ", consumerType='" + consumerType + '\'' +
                ", createTime=" + createTime +
                ", mac='" + mac + '\'' +
                ", wFID='" + wFID + '\'' +
                '}';
    }
}
