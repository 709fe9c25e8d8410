/*
 * Holds one bill record: who acted on which card and merchant, the amounts involved, its state,
 * audit times and store details. Lombok's @Data generates accessors, equals, hashCode and
 * toString. The hand-written getters and setters below take the place of Lombok's for the same
 * names, and each simply reads or writes its field.
 */
package com.fenlenex.member.modular.billrecord.ato;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Because equals and hashCode cover every field, changing any field of a record held in a HashSet
 * or used as a HashMap key makes it unreachable by lookup.
 */
@Data
public class RecordAO {
    private String kid;

    private String userSetMealKid;

    /**
     * type is a primitive int, so an unset record reports 0 rather than null, unlike storeId and
     * the BigDecimal fields.
     */
    private int type;

    private String userCardKid;

    private String userCardName;

    private String operatorUserKid;

    private String operatorUserName;

    private String merchantKid;

    private String merchantName;

    /**
     * money, surplusMoney, giveMoney, cash and integral are BigDecimal values that stay null until
     * set. No scale or sign is enforced here.
     */
    private BigDecimal money;

    private BigDecimal surplusMoney;

    private BigDecimal giveMoney;

    /**
     * discount and specialOffer are strings, not numbers, so any value is kept as text without
     * parsing.
     */
    private String discount;

    private String specialOffer;

    private String content;

    /**
     * consumerType is a String while type is an int. They are separate fields, and nothing here
     * links their values.
     */
    private String consumerType;

    private String state;

    private String createMan;

    /**
     * createTime and lastupdateTime are Date objects that their setters store by reference.
     */
    private Date createTime;

    private String lastupdateMan;

    private Date lastupdateTime;

    private BigDecimal cash;

    private String code;

    private BigDecimal integral;

    private String tableUserKid;

    /**
     * mac and cloudTradeNo are strings stored as given, with no format check.
     */
    private String mac;

    /**
     * The accessor pair for wFID is spelled getwFID and setwFID, keeping the field's lowercase
     * first letter. Code that calls them must use that exact spelling.
     */
    private String wFID;

    private String cloudTradeNo;

    /**
     * storeId is an Integer, so it can be null when no store was set.
     */
    private Integer storeId;
    
    private String storeName;
    
    /**
     * timeZone is free text, and nothing here checks it against a zone name.
     */
    private String timeZone;
    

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

	public BigDecimal getIntegral() {
		return integral;
	}

	public void setIntegral(BigDecimal integral) {
		this.integral = integral;
	}

	public String getTableUserKid() {
		return tableUserKid;
	}

	public void setTableUserKid(String tableUserKid) {
		this.tableUserKid = tableUserKid;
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

	public Integer getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	
    
}
