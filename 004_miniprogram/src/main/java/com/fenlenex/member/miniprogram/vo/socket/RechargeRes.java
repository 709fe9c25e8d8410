/*
 * Reports the result of a recharge: the amount added, balance and gift money before and after,
 * when the gift expires, the member's grade, a special scheme marker, discount, trade code and
 * member id. Jackson writes the expiry date as text in a fixed pattern and zone. Equals, hashCode
 * and toString all walk the same eleven declared fields in the same order, so two replies compare
 * equal exactly when every one of those fields matches. Fields inherited from JKYBaseRes take no
 * part in any of the three.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fenlenex.framework.domain.JKYBaseRes;

import java.math.BigDecimal;
import java.util.Date;

public class RechargeRes extends JKYBaseRes {

    /**
     * 充值金额
     */
    private BigDecimal cash;
    /**
     * 充值之前余额
     */
    private BigDecimal beforeBalance;
    /**
     * 充值之后余额
     */
    private BigDecimal afterBalance;
    /**
     * 充值之前赠送金额
     */
    private BigDecimal beforeGiveMoney;
    /**
     * 充值之后赠送金额
     */
    private BigDecimal afterGiveMoney;
    /**
     * 赠送优惠金额到期时间
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date donationExpireTime;
    /**
     * 客户等级
     */
    private Integer grade;
    /**
     * 特殊方案 暂时标志方案3使用
     */
    private String specialType;
    /**
     * 折扣
     */
    private String discount;
    /**
     * 交易号
     */
    private String tradeCode;
    /**
     * 会员唯一标识
     */
    private String userKid;

    public BigDecimal getCash() {
        return cash;
    }

    public BigDecimal getBeforeBalance() {
        return beforeBalance;
    }

    public BigDecimal getAfterBalance() {
        return afterBalance;
    }

    public BigDecimal getBeforeGiveMoney() {
        return beforeGiveMoney;
    }

    public BigDecimal getAfterGiveMoney() {
        return afterGiveMoney;
    }

    /**
     * Jackson writes this as yyyy-MM-dd HH:mm:ss in GMT+8, so an instant of midnight UTC appears
     * as 08:00:00 of the same day. Milliseconds are dropped, so a value read back from that text
     * may differ from the original by under a second.
     */
    public Date getDonationExpireTime() {
        return donationExpireTime;
    }

    public Integer getGrade() {
        return grade;
    }

    public String getSpecialType() {
        return specialType;
    }

    /**
     * Discount is kept as a String, not a number, so no arithmetic or range check happens here.
     */
    public String getDiscount() {
        return discount;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public String getUserKid() {
        return userKid;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    public void setBeforeBalance(BigDecimal beforeBalance) {
        this.beforeBalance = beforeBalance;
    }

    public void setAfterBalance(BigDecimal afterBalance) {
        this.afterBalance = afterBalance;
    }

    public void setBeforeGiveMoney(BigDecimal beforeGiveMoney) {
        this.beforeGiveMoney = beforeGiveMoney;
    }

    public void setAfterGiveMoney(BigDecimal afterGiveMoney) {
        this.afterGiveMoney = afterGiveMoney;
    }

    public void setDonationExpireTime(Date donationExpireTime) {
        this.donationExpireTime = donationExpireTime;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false without a separate
        // check.
        if (!(o instanceof RechargeRes)) return false;
        final RechargeRes other = (RechargeRes) o;
        // Calling canEqual on the other object, not this one, keeps equals symmetric when a
        // subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$cash = this.getCash();
        final Object other$cash = other.getCash();
        // Each field counts null as equal only to null. BigDecimal.equals also compares scale, so
        // a cash of 10.0 against 10.00 makes two replies unequal.
        if (this$cash == null ? other$cash != null : !this$cash.equals(other$cash)) return false;
        final Object this$beforeBalance = this.getBeforeBalance();
        final Object other$beforeBalance = other.getBeforeBalance();
        if (this$beforeBalance == null ? other$beforeBalance != null : !this$beforeBalance.equals(other$beforeBalance))
            return false;
        final Object this$afterBalance = this.getAfterBalance();
        final Object other$afterBalance = other.getAfterBalance();
        if (this$afterBalance == null ? other$afterBalance != null : !this$afterBalance.equals(other$afterBalance))
            return false;
        final Object this$beforeGiveMoney = this.getBeforeGiveMoney();
        final Object other$beforeGiveMoney = other.getBeforeGiveMoney();
        if (this$beforeGiveMoney == null ? other$beforeGiveMoney != null : !this$beforeGiveMoney.equals(other$beforeGiveMoney))
            return false;
        final Object this$afterGiveMoney = this.getAfterGiveMoney();
        final Object other$afterGiveMoney = other.getAfterGiveMoney();
        if (this$afterGiveMoney == null ? other$afterGiveMoney != null : !this$afterGiveMoney.equals(other$afterGiveMoney))
            return false;
        final Object this$donationExpireTime = this.getDonationExpireTime();
        final Object other$donationExpireTime = other.getDonationExpireTime();
        // Date.equals compares the millisecond instant, so two expiry times that differ only in
        // milliseconds are unequal even though both print the same.
        if (this$donationExpireTime == null ? other$donationExpireTime != null : !this$donationExpireTime.equals(other$donationExpireTime))
            return false;
        final Object this$grade = this.getGrade();
        final Object other$grade = other.getGrade();
        if (this$grade == null ? other$grade != null : !this$grade.equals(other$grade)) return false;
        final Object this$specialType = this.getSpecialType();
        final Object other$specialType = other.getSpecialType();
        if (this$specialType == null ? other$specialType != null : !this$specialType.equals(other$specialType))
            return false;
        final Object this$discount = this.getDiscount();
        final Object other$discount = other.getDiscount();
        if (this$discount == null ? other$discount != null : !this$discount.equals(other$discount)) return false;
        final Object this$tradeCode = this.getTradeCode();
        final Object other$tradeCode = other.getTradeCode();
        if (this$tradeCode == null ? other$tradeCode != null : !this$tradeCode.equals(other$tradeCode)) return false;
        final Object this$userKid = this.getUserKid();
        final Object other$userKid = other.getUserKid();
        if (this$userKid == null ? other$userKid != null : !this$userKid.equals(other$userKid)) return false;
        // Reached only when all eleven fields match.
        return true;
    }

    /**
     * A subclass that adds fields can override this to return false for plain RechargeRes
     * instances, and equals above will then reject the pair in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RechargeRes;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1, and for each field it multiplies by 59 and adds the field hash,
        // using 43 for null.
        final int PRIME = 59;
        int result = 1;
        final Object $cash = this.getCash();
        // With every field null, the eleven steps give 1*59+43 = 102 after cash, then 102*59+43 =
        // 6061 after beforeBalance, and so on, with int overflow wrapping silently.
        result = result * PRIME + ($cash == null ? 43 : $cash.hashCode());
        final Object $beforeBalance = this.getBeforeBalance();
        // BigDecimal.hashCode depends on scale just as equals does, so 10.0 and 10.00 usually hash
        // differently while equal objects still hash alike.
        result = result * PRIME + ($beforeBalance == null ? 43 : $beforeBalance.hashCode());
        final Object $afterBalance = this.getAfterBalance();
        result = result * PRIME + ($afterBalance == null ? 43 : $afterBalance.hashCode());
        final Object $beforeGiveMoney = this.getBeforeGiveMoney();
        result = result * PRIME + ($beforeGiveMoney == null ? 43 : $beforeGiveMoney.hashCode());
        final Object $afterGiveMoney = this.getAfterGiveMoney();
        result = result * PRIME + ($afterGiveMoney == null ? 43 : $afterGiveMoney.hashCode());
        final Object $donationExpireTime = this.getDonationExpireTime();
        // Date.hashCode folds the millisecond time, which matches the millisecond comparison in
        // equals.
        result = result * PRIME + ($donationExpireTime == null ? 43 : $donationExpireTime.hashCode());
        final Object $grade = this.getGrade();
        result = result * PRIME + ($grade == null ? 43 : $grade.hashCode());
        final Object $specialType = this.getSpecialType();
        result = result * PRIME + ($specialType == null ? 43 : $specialType.hashCode());
        final Object $discount = this.getDiscount();
        result = result * PRIME + ($discount == null ? 43 : $discount.hashCode());
        final Object $tradeCode = this.getTradeCode();
        result = result * PRIME + ($tradeCode == null ? 43 : $tradeCode.hashCode());
        final Object $userKid = this.getUserKid();
        result = result * PRIME + ($userKid == null ? 43 : $userKid.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the expiry with Date.toString in the JVM default zone, not with the GMT+8 pattern
        // used for JSON, so the two outputs can show different clock times.
        return "RechargeRes(cash=" + this.getCash() + ", beforeBalance=" + this.getBeforeBalance() + ", afterBalance=" + this.getAfterBalance() + ", beforeGiveMoney=" + this.getBeforeGiveMoney() + ", afterGiveMoney=" + this.getAfterGiveMoney() + ", donationExpireTime=" + this.getDonationExpireTime() + ", grade=" + this.getGrade() + ", specialType=" + this.getSpecialType() + ", discount=" + this.getDiscount() + ", tradeCode=" + this.getTradeCode() + ", userKid=" + this.getUserKid() + ")";
    }
}
