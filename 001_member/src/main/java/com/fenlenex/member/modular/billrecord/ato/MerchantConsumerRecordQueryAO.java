/*
 * Carries the filters and paging for a query of merchant consumer records. The inherited PageQuery
 * supplies the paging, and the eight string fields here narrow the result. Every field starts as
 * null, so an unset filter reaches the query as null.
 */
package com.fenlenex.member.modular.billrecord.ato;

import com.fenlenex.framework.model.page.PageQuery;

public class MerchantConsumerRecordQueryAO extends PageQuery {
	private String setMealKid;
	private String merchantKid;
	private String subMerchantKid;
	private String types;
	private String consumerTypes;
	/**
	 * month, startDay and stopDay are kept as plain text. Nothing here checks their format or that
	 * startDay comes before stopDay, so any string passes through unchanged.
	 */
	private String month;
	private String startDay;
	private String stopDay;

	public String getSetMealKid() {
		return setMealKid;
	}

	public void setSetMealKid(String setMealKid) {
		this.setMealKid = setMealKid;
	}

	public String getMerchantKid() {
		return merchantKid;
	}

	public void setMerchantKid(String merchantKid) {
		this.merchantKid = merchantKid;
	}

	public String getSubMerchantKid() {
		return subMerchantKid;
	}

	public void setSubMerchantKid(String subMerchantKid) {
		this.subMerchantKid = subMerchantKid;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getStartDay() {
		return startDay;
	}

	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}

	public String getStopDay() {
		return stopDay;
	}

	public void setStopDay(String stopDay) {
		this.stopDay = stopDay;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

    public String getConsumerTypes() {
        return consumerTypes;
    }

    public void setConsumerTypes(String consumerTypes) {
        this.consumerTypes = consumerTypes;
    }
	
	
}
