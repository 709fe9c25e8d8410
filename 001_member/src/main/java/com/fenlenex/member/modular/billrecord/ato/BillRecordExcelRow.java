/*
 * Holds one bill record entirely as text: every field, the money amounts and the creation time
 * included, is a String, so any number or date formatting must be done before the setters are
 * called. The class has only the default constructor and paired getters and setters, with no
 * validation or defaults, so any field not set stays null.
 */
package com.fenlenex.member.modular.billrecord.ato;

public class BillRecordExcelRow {

    private String kid;

    private String setMealKid;

    private String recordType;

    /**
     * Kept as text rather than BigDecimal, so no arithmetic or rounding happens here and the
     * decimal format is whatever the caller wrote in.
     */
    private String storeMoney;

    private String giveMoney;

    private String surplusMoney;

    /**
     * One field carries both the special-offer and the discount text, whereas CardConsumerRecordAO
     * keeps discount and specialOffer apart, so filling a row from one of those records means
     * joining the two.
     */
    private String specialAndDiscountInfo;

    private String setMealOwner;

    private String setMealEnjoyment;

    private String info;

    /**
     * A String, not a Date, so the pattern and time zone are fixed by whoever fills the row.
     */
    private String createTime;

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getSetMealKid() {
        return setMealKid;
    }

    public void setSetMealKid(String setMealKid) {
        this.setMealKid = setMealKid;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getStoreMoney() {
        return storeMoney;
    }

    public void setStoreMoney(String storeMoney) {
        this.storeMoney = storeMoney;
    }

    public String getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }

    public String getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(String surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public String getSpecialAndDiscountInfo() {
        return specialAndDiscountInfo;
    }

    public void setSpecialAndDiscountInfo(String specialAndDiscountInfo) {
        this.specialAndDiscountInfo = specialAndDiscountInfo;
    }

    public String getSetMealOwner() {
        return setMealOwner;
    }

    public void setSetMealOwner(String setMealOwner) {
        this.setMealOwner = setMealOwner;
    }

    public String getSetMealEnjoyment() {
        return setMealEnjoyment;
    }

    public void setSetMealEnjoyment(String setMealEnjoyment) {
        this.setMealEnjoyment = setMealEnjoyment;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
