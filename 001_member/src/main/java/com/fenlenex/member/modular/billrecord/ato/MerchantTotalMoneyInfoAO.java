/*
 * Holds four totals for a merchant as BigDecimal values: recharge and consumption, and the given
 * amount of each.
 */
package com.fenlenex.member.modular.billrecord.ato;

import java.math.BigDecimal;

/**
 * Unlike MerchantMoneyInfoAO, no field here has a default, so each getter returns null until its
 * setter runs. Callers that add these values must handle null first.
 */
public class MerchantTotalMoneyInfoAO {
        //充值总额
        private BigDecimal totalRechargeMoney;
        
        //消费总额
        private BigDecimal totalConsumeMoney;

        //充值赠送总额
        private BigDecimal totalRechargeGiveMoney;
        
        //消费赠送总额
        private BigDecimal totalConsumeGiveMoney;
        
	public BigDecimal getTotalRechargeMoney() {
		return totalRechargeMoney;
	}
	/**
	 * The value is stored as given, with no scale or rounding applied.
	 */
	public void setTotalRechargeMoney(BigDecimal totalRechargeMoney) {
		this.totalRechargeMoney = totalRechargeMoney;
	}
	public BigDecimal getTotalConsumeMoney() {
		return totalConsumeMoney;
	}
	public void setTotalConsumeMoney(BigDecimal totalConsumeMoney) {
		this.totalConsumeMoney = totalConsumeMoney;
	}
	public BigDecimal getTotalRechargeGiveMoney() {
		return totalRechargeGiveMoney;
	}
	public void setTotalRechargeGiveMoney(BigDecimal totalRechargeGiveMoney) {
		this.totalRechargeGiveMoney = totalRechargeGiveMoney;
	}
	public BigDecimal getTotalConsumeGiveMoney() {
		return totalConsumeGiveMoney;
	}
	public void setTotalConsumeGiveMoney(BigDecimal totalConsumeGiveMoney) {
		this.totalConsumeGiveMoney = totalConsumeGiveMoney;
	}


        

}
