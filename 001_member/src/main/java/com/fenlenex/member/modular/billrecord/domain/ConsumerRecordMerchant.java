/*
 * Holds one consumption record with the same fields as the card and user records, plus builders
 * that split table names by merchant key and month. Each static getTableName joins the fixed
 * prefix, the merchant key and a month suffix with underscores. The overloads differ only in where
 * the suffix comes from: the current clock, a LocalDate, a Date, or a string supplied by the
 * caller. The instance theTableName methods pass this record's merchantKid into the Date or String
 * overloads, so merchantKid must be set before they are called.
 */
package com.fenlenex.member.modular.billrecord.domain;

import com.fenlenex.framework.utils.DateUtils;
import com.fenlenex.mongo.entity.MongoEntity;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 *  消费记录商家账户表
 */
public class ConsumerRecordMerchant extends MongoEntity {

    /**
     * Prefix shared by every month table of every merchant.
     */
    private static final String TABLENAME = "t_consumer_record_merchant";

    private String kid;
    private String userSetMealKid;
    /**
     * Primitive int; a type that was never set reads as 0.
     */
    private int type;
    private String userCardKid;
    private String userCardName;
    private String operatorUserKid;
    private String operatorUserName;
    private String merchantKid;
    private String merchantName;
    private BigDecimal money;
    private BigDecimal surplusMoney;        //剩余金额
    private BigDecimal giveMoney;
    private String discount;
    private String specialOffer;
    private String content;
    private String consumerType;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
    private BigDecimal cash;                //现金，可换出金额
    private String code;
    private BigDecimal integral;            //积分，可累计未可换额
    private String _tableUserKid;           //卡号的关联字段
    private String mac;                     //设备标号
    private String wFID;                //星海平台标示
    private String cloudTradeNo;                //支付订单id
    /**
     * Boxed, so unlike type it may be null.
     */
    private Integer storeId;    //门店id
    private String storeName;   //门店名称
    private String timeZone;        //交易时区

    /**
     * The suffix comes from new Date() at call time, so the same merchant gets a different name
     * once the clock passes into a new month. To reach an earlier month, use one of the dated
     * overloads.
     */
    public static String getTableName(String merchantKid){
        return TABLENAME + "_" + merchantKid + "_" + DateUtils.getFormatDate(new Date(), DateUtils.YYYYMM);
    }

    /**
     * Formats through java.time with DateUtils.YYYYMM as the pattern, while the Date overloads go
     * through DateUtils.getFormatDate. Matching suffixes for the same month depend on both reading
     * that pattern the same way. A null localDate throws NullPointerException at the format call.
     */
    public static String getTableName(String merchantKid, LocalDate localDate){
        return TABLENAME + "_" + merchantKid + "_" + localDate.format(DateTimeFormatter.ofPattern(DateUtils.YYYYMM));
    }

    /**
     * Only what the pattern renders from date enters the name, so any two Dates that format the
     * same map to one table.
     */
    public static String getTableName(String merchantKid,Date date){
        return TABLENAME + "_" + merchantKid + "_" + DateUtils.getFormatDate(date, DateUtils.YYYYMM);
    }

    /**
     * Appends date as given, with no formatting or check, so it must already be in the form the
     * other overloads produce; for example getTableName("m1", "S") returns
     * "t_consumer_record_merchant_m1_S".
     */
    public static String getTableName(String merchantKid,String date){
        return TABLENAME + "_" + merchantKid + "_" + date;
    }

    /**
     * Uses this record's merchantKid; if that is null, the name contains "_null_" where the key
     * would be.
     */
    public String theTableName(Date date){
        return getTableName(merchantKid, date);
    }

    /**
     * Same as theTableName(Date) but takes a month string that is already formatted and passed
     * through unchanged; there is no form without a month, so callers always choose it.
     */
    public String theTableName(String yyyyMM) {
        return getTableName(merchantKid, yyyyMM);
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * The record key plays no part in the table name; only merchantKid and the month do.
     */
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

    /**
     * Later theTableName calls pick up the new value; table names computed earlier are not
     * updated.
     */
    public void setMerchantKid(String merchantKid) {
        this.merchantKid = merchantKid;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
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

    public String getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCreateMan() {
        return createMan;
    }

    public void setCreateMan(String createMan) {
        this.createMan = createMan;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * createTime is not used to pick the table: theTableName needs the date passed in explicitly,
     * and it can differ from createTime.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getLastupdateMan() {
        return lastupdateMan;
    }

    public void setLastupdateMan(String lastupdateMan) {
        this.lastupdateMan = lastupdateMan;
    }

    public Date getLastupdateTime() {
        return lastupdateTime;
    }

    public void setLastupdateTime(Date lastupdateTime) {
        this.lastupdateTime = lastupdateTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * This accessor name does not match the _tableUserKid field it reads.
     */
    public String getUserKidAboutTable() {
        return _tableUserKid;
    }

    public void setUserKidAboutTable(String _tableUserKid) {
        this._tableUserKid = _tableUserKid;
    }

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

    public BigDecimal getMoney() {
        return money;
    }

    /**
     * Accepts null and any scale; no rounding or sign check.
     */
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

    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    public BigDecimal getIntegral() {
        return integral;
    }

    public void setIntegral(BigDecimal integral) {
        this.integral = integral;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * None of the table-name methods read timeZone; the month suffix is formatted without it.
     */
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
