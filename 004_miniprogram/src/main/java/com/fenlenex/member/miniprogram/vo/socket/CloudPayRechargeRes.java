/*
 * Result of a cloud-pay recharge: JKYBaseRes plus the card balance, the gift amount, the recharge
 * amount and the trade code. The amounts are BigDecimal, so they add without binary rounding.
 * BigDecimal.equals also compares scale, so 150 and 150.00 are unequal when replies are compared.
 * The trade code is a plain string, and no format is checked here.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseRes;

import java.math.BigDecimal;

/**
 * Response to a cloud-pay recharge. Every amount is null until set.
 */
public class CloudPayRechargeRes extends JKYBaseRes {

    /**
     * 会员卡余额
     */
    private BigDecimal balance;

    /**
     * 赠送金额
     */
    private BigDecimal giveMoney;

    /**
     * 充值金额
     */
    private BigDecimal cash;

    /**
     * 交易号
     */
    private String tradeCode;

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

    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }
}
