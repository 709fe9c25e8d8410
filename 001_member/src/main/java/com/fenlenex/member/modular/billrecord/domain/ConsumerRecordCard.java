/*
 * Holds one consumption record as a flat set of fields with a getter and setter for each, and
 * extends MongoEntity. The static getTableName builds a storage table name by appending a set-meal
 * key to a fixed prefix. The instance getTableName applies that to this record's own
 * userSetMealKid, so all records sharing that key go to one table. Unlike the merchant and user
 * record types, the name has no month suffix.
 */
package com.fenlenex.member.modular.billrecord.domain;

import com.fenlenex.mongo.entity.MongoEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 *  消费记录卡表
 */
public class ConsumerRecordCard extends MongoEntity {

    /**
     * Fixed prefix: every table name from this class starts with it, followed by an underscore and
     * the key.
     */
    private static final String TABLENAME = "t_consumer_record_card";

    /**
     * Record key: it is unrelated to the table name, which comes only from userSetMealKid.
     */
    private String kid;
    private String userSetMealKid;
    /**
     * Primitive int, so a type that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int type;
    private String userCardKid;
    private String userCardName;
    private String operatorUserKid;
    private String operatorUserName;
    private String merchantKid;
    private String merchantName;
    /**
     * Monetary amounts are BigDecimal and stay null until set, so callers must check for null
     * before doing arithmetic.
     */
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
    /**
     * Read and written through getUserKidAboutTable and setUserKidAboutTable, not through
     * accessors named after the field.
     */
    private String _tableUserKid;       //卡号的关联字段
    private String mac;                 //设备标号
    private String wFID;                //星海平台标示
    private String cloudTradeNo;                //支付订单id
    /**
     * Boxed Integer, so unlike type it can be null when no store is recorded.
     */
    private Integer storeId;        //门店ID
    private String storeName;        //门店名称
    private String timeZone;        //交易时区

    /**
     * Concatenates prefix, underscore and key without any check: getTableName("abc") returns
     * "t_consumer_record_card_abc", and any characters in the key pass straight into the name.
     */
    public static String getTableName(String userSetMealKid){
        return TABLENAME + "_" + userSetMealKid;
    }

    /**
     * The collection is keyed on userSetMealKid, not userCardKid. Set userSetMealKid before
     * calling this, or the record is routed to the "_null" collection.
     */
    public String getTableName() {
        // Delegates to the static overload so both paths build the name the same way; changing the
        // prefix or separator there changes it here too.
        return getTableName(this.userSetMealKid);
    }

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

    /**
     * Returns the stored Date object itself, so changing it through the returned reference also
     * changes this record; the same holds for setCreateTime and the lastupdate pair.
     */
    public Date getCreateTime() {
        return createTime;
    }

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

    public BigDecimal getMoney() {
        return money;
    }

    /**
     * Accepts null and any scale; no rounding or sign check happens here.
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Kept as a plain string next to createTime; nothing in this class converts createTime with
     * it.
     */
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Takes any string, including null, with no check that it names a real zone.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
