/*
 * Holds three switches (cash, points and blend) as primitive booleans with is-getters. Because
 * they are primitives they default to false and are never null, so an unset switch reads as false.
 */
package com.fenlenex.member.modular.merchant.ato;

public class MerchantSettingInfoAO {
	

	private boolean enableCash ;
	
	private boolean enableIntegral ;
	
	private boolean enableBlend ;

	public boolean isEnableCash() {
		return enableCash;
	}

	public void setEnableCash(boolean enableCash) {
		this.enableCash = enableCash;
	}

	public boolean isEnableIntegral() {
		return enableIntegral;
	}

	public void setEnableIntegral(boolean enableIntegral) {
		this.enableIntegral = enableIntegral;
	}

	public boolean isEnableBlend() {
		return enableBlend;
	}

	public void setEnableBlend(boolean enableBlend) {
		this.enableBlend = enableBlend;
	}

}
