/*
 * Request to export the card records of one set meal, with an optional list of chosen bill keys
 * and the same type filters the query requests use. It does not extend PageQuery, so it carries no
 * paging fields.
 */
package com.fenlenex.member.modular.billrecord.ato;

import java.util.List;

public class ExportCardRecordsReqAO {

    /**
     * 套餐标识 必传
     */
    private String userSetMealKid;
    /**
     * 导出账单 用户勾选导出的时候，需要传此参数，否则不传
     */
    private List<String> billKidList;

    /**
     * 日志类型 多选
     */
    private String types;
    /**
     * 充值的金额类型多选
     */
    private String consumerTypes;

    public String getUserSetMealKid() {
        return userSetMealKid;
    }

    public void setUserSetMealKid(String userSetMealKid) {
        this.userSetMealKid = userSetMealKid;
    }

    /**
     * The list reference is stored and returned as given; per the field comment it stays null
     * unless the user picked specific bills.
     */
    public List<String> getBillKidList() {
        return billKidList;
    }

    public void setBillKidList(List<String> billKidList) {
        this.billKidList = billKidList;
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
