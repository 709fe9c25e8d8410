/*
 * Carries a merchant-and-date query whose paging is inherited from PageQuery. merchantKid,
 * userSetMealKid, types and consumerTypes are strings, and the range is held as java.util.Date
 * values.
 */
package com.fenlenex.member.modular.billrecord.ato;

import com.fenlenex.framework.model.page.PageQuery;

import java.util.Date;

public class QueryByMerchantAndDateReqAO extends PageQuery {
	private String merchantKid;
	private String userSetMealKid;
	private String types;
	private String consumerTypes;
	private Date startDate;
	private Date stopDate;

	public String getMerchantKid() {
		return merchantKid;
	}

	public void setMerchantKid(String merchantKid) {
		this.merchantKid = merchantKid;
	}

	public String getUserSetMealKid() {
		return userSetMealKid;
	}

	public void setUserSetMealKid(String userSetMealKid) {
		this.userSetMealKid = userSetMealKid;
	}

	
	
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * The Date object is stored by reference, so a caller that changes it afterwards also changes
	 * this request's start. The same holds for setStopDate.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * No check ties stopDate to startDate, so an inverted or null range passes through as set.
	 */
	public Date getStopDate() {
		return stopDate;
	}

	public void setStopDate(Date stopDate) {
		this.stopDate = stopDate;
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
