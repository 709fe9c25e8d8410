/*
 * Paged request for card bill records, adding a set-meal key, a month and two comma-separated type
 * filters to PageQuery's paging fields. No start or end date is stored: getStartTime and
 * getEndTime derive the range from month each time they are called, and the type strings are
 * passed on as given without being split or checked here.
 */
package com.fenlenex.member.modular.billrecord.ato;

import com.fenlenex.framework.model.page.PageQuery;
import com.fenlenex.framework.utils.DateUtils;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class CardBillRecordQueryReq extends PageQuery {


    @ApiModelProperty(notes = "套餐标识")
    private String setMealKid;
    /**
     * 月份
     */
    @ApiModelProperty(notes = "月份",required = false)
    private String month;

    /**
     * Several codes travel in one string separated by commas, for example "0,1" for purchases and
     * top-ups; nothing here splits or validates them.
     */
    @ApiModelProperty(notes = "操作类型(多类型 , 间隔) 0 ：购买商品 1：充值 2：积分兑换 ")
    private String types;


    @ApiModelProperty(notes = "金额/积分套餐类型(多类型 , 间隔) 0-储值金额, 1-现金金额, 2-微信, 3-支付宝,4-商品兑换, 5-金额兑换, 6-自定义兑换")
    private String consumerTypes;

    public String getSetMealKid() {
        return setMealKid;
    }

    public void setSetMealKid(String setMealKid) {
        this.setMealKid = setMealKid;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Derived on every call: a null, empty or whitespace-only month gives the current instant,
     * otherwise the first day of that month as DateUtils parses it.
     */
    public Date getStartTime() {
        if(StringUtils.isBlank(month))
        {
            return new Date();
        }
        return DateUtils.getFirstDayOfMonth(month);
    }

    /**
     * Mirrors getStartTime; with a blank month both calls return the time at which each is made,
     * so end equals start or is a few milliseconds later.
     */
    public Date getEndTime() {
        if(StringUtils.isBlank(month))
        {
            return new Date();
        }
        return DateUtils.getLastDayOfMonth(month);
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
