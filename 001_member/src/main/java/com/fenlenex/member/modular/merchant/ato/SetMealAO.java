/*
 * Mutable carrier for one recharge package tied to a merchant, with plain getters and setters and
 * no validation or defaults, so every field stays null until it is set. It has the same fields as
 * ListSetMealItemResAO, except that it adds merchantKid and has no mealLoseTime.
 */
package com.fenlenex.member.modular.merchant.ato;

import java.math.BigDecimal;

public class SetMealAO {

    private String kid;
    private String merchantKid;
    private String setMealType;
    private String name;
    /**
     * The amounts are BigDecimal, so compare them with compareTo: equals treats 10.0 and 10.00 as
     * different.
     */
    private BigDecimal rechargeAmount;
    private BigDecimal donationAmount;
    /**
     * Boxed Integer, so unboxing an unset value into an int throws NullPointerException.
     */
    private Integer donationExpireTime;

    private Integer grade;
    private String takeChargeFee;

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getMerchantKid() {
        return merchantKid;
    }

    public void setMerchantKid(String merchantKid) {
        this.merchantKid = merchantKid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(BigDecimal rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public BigDecimal getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(BigDecimal donationAmount) {
        this.donationAmount = donationAmount;
    }

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getTakeChargeFee() {
        return takeChargeFee;
    }

    public void setTakeChargeFee(String takeChargeFee) {
        this.takeChargeFee = takeChargeFee;
    }

    public Integer getDonationExpireTime() {
        return donationExpireTime;
    }

    public void setDonationExpireTime(Integer donationExpireTime) {
        this.donationExpireTime = donationExpireTime;
    }

    public String getSetMealType() {
        return setMealType;
    }

    public void setSetMealType(String setMealType) {
        this.setMealType = setMealType;
    }
}
