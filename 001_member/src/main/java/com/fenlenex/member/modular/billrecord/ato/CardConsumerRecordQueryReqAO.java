/*
 * Paged request for card consumption records, adding merchant and set-meal keys, type filters and
 * a start/stop date pair to PageQuery's paging fields. Unlike CardBillRecordQueryReq, the range is
 * supplied as two raw strings instead of being derived from a month, and nothing here parses,
 * orders or validates them.
 */
package com.fenlenex.member.modular.billrecord.ato;

import com.fenlenex.framework.model.page.PageQuery;

public class CardConsumerRecordQueryReqAO extends PageQuery
{

    private String merchantKid;

    private String userSetMealKid;

    private String types;

    private String consumerTypes;

    /**
     * Plain text; its format, and whether the bound counts as inclusive, depend entirely on the
     * code that reads it.
     */
    private String startDate;

    private String stopDate;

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


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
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
