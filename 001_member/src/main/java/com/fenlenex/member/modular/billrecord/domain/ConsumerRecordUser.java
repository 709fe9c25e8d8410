/*
 * Holds one consumption record with the same fields as the card and merchant records, and a getter
 * and setter for each. Its two static getTableName methods split storage by user key and month,
 * joining the fixed prefix, the key and a month suffix formatted with DateUtils.YYYYMM. There is
 * no instance form, so the caller supplies the user key, and no field of the record is read when
 * choosing the table.
 */
package com.fenlenex.member.modular.billrecord.domain;

import com.fenlenex.framework.utils.DateUtils;
import com.fenlenex.mongo.entity.MongoEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 *  我的账户-消費记录表
 */
public class ConsumerRecordUser extends MongoEntity {

    /**
     * Prefix shared by every user's month tables.
     */
    private static final String TABLENAME = "t_consumer_record_user";

    private String kid;                     //消费记录kid
    private String userSetMealKid;
    /**
     * Primitive int; it reads 0 when never set.
     */
    private int type;
    private String userCardKid;             //消费卡kid
    private String userCardName;
    private String operatorUserKid;
    private String operatorUserName;
    private String merchantKid;             //门店kid
    private String merchantName;            //门店名
    private BigDecimal money;               //交易金额
    private BigDecimal surplusMoney;        //剩余金额
    ///////////////////////////////////////////////////////////////////////////
    //真实消费金额与消费卡消费额金额之间的差额
    //如果没有赠送的情况下，此差额就是赠送金额
    private BigDecimal giveMoney;//非真实金额
    ///////////////////////////////////////////////////////////////////////////

    private String discount;
    private String specialOffer;
    private String content;
    private String consumerType;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
    private BigDecimal cash;                //现金，可换出金额，
    private String code;
    private BigDecimal integral;            //积分，可累计未可换额
    private String _tableUserKid;       //卡号的关联字段
    private String mac;                 //设备标号
    private String wFID;                //星海平台标示
    private String cloudTradeNo;        //支付订单号
    /**
     * Boxed Integer that can stay null, unlike the primitive type.
     */
    private Integer storeId;        //门店ID
    private String storeName;        //门店名称
    private String timeZone;        //交易时区

    /**
     *  定义分表策略
     */
    public static String getTableName(String userKid){

        // The month comes from new Date() at call time, so a call made just after a month change
        // returns the new month's table. Writing a record for an earlier time needs the Date
        // overload.
        return TABLENAME + "_" + userKid + "_" + DateUtils.getFormatDate(new Date(), DateUtils.YYYYMM);
    }

    public static String getTableName(String userKid, Date date){

        // Same layout with the month taken from date: for key u1 the result is
        // "t_consumer_record_user_u1_" followed by date formatted with DateUtils.YYYYMM. The key
        // is not checked, so a null userKid puts "_null_" in the name.
        return TABLENAME + "_" + userKid + "_" + DateUtils.getFormatDate(date, DateUtils.YYYYMM);
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Amounts are BigDecimal and null until set; check for null before doing arithmetic.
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

    /**
     * Stores the value as given; nothing here computes it from money or surplusMoney, so the
     * caller must derive it.
     */
    public void setGiveMoney(BigDecimal giveMoney) {
        this.giveMoney = giveMoney;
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

    /**
     * Unlike in the card record, this key plays no part in the table name.
     */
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

    /**
     * The merchant key is carried as data only; this class does not use it to pick a table.
     */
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

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Stores the given Date object itself, so later changes made through the caller's reference
     * show up here; the month of createTime is not used for the table name.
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
     * Reads the _tableUserKid field, whose name does not match this accessor.
     */
    public String getUserKidAboutTable() {
        return _tableUserKid;
    }

    public void setUserKidAboutTable(String _tableUserKid) {
        this._tableUserKid = _tableUserKid;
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

    /**
     * Accepts null and any scale without rounding.
     */
    public void setIntegral(BigDecimal integral) {
        this.integral = integral;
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

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Any string is accepted, and none of the table-name methods read it.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
