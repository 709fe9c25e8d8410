/*
 * Holds four money sums for a merchant, two for recharges and two for consumption, each split into
 * the paid amount and the given amount.
 */
package com.fenlenex.member.modular.billrecord.ato;

import java.math.BigDecimal;

/**
 * Each field starts at BigDecimal zero, so a getter returns 0 rather than null when its setter was
 * never called.
 */
public class MerchantMoneyInfoAO {
        //充值总额
        private BigDecimal todayRechargeMoney = new BigDecimal(0);
        //今日赠送金额
        private BigDecimal todayRechargeGiveMoney = new BigDecimal(0);
        //消费总额
        private BigDecimal todayConsumeMoney = new BigDecimal(0);
        //消费赠送金额
        private BigDecimal todayConsumeGiveMoney = new BigDecimal(0);
	public BigDecimal getTodayRechargeGiveMoney() {
		return todayRechargeGiveMoney;
	}
	/**
	 * Passing null to this or any other setter replaces the zero default, and the matching getter
	 * then returns null.
	 */
	public void setTodayRechargeGiveMoney(BigDecimal todayRechargeGiveMoney) {
		this.todayRechargeGiveMoney = todayRechargeGiveMoney;
	}
	public BigDecimal getTodayConsumeGiveMoney() {
		return todayConsumeGiveMoney;
	}
	public void setTodayConsumeGiveMoney(BigDecimal todayConsumeGiveMoney) {
		this.todayConsumeGiveMoney = todayConsumeGiveMoney;
	}
	public BigDecimal getTodayRechargeMoney() {
		return todayRechargeMoney;
	}
	public void setTodayRechargeMoney(BigDecimal todayRechargeMoney) {
		this.todayRechargeMoney = todayRechargeMoney;
	}
	public BigDecimal getTodayConsumeMoney() {
		return todayConsumeMoney;
	}
	public void setTodayConsumeMoney(BigDecimal todayConsumeMoney) {
		this.todayConsumeMoney = todayConsumeMoney;
	}

        
}
