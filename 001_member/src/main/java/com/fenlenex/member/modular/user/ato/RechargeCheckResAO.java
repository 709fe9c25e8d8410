/*
 * Answers a recharge check with the rechargeable amount, a trade code, the operator kid and a
 * nested set-meal response, plus what JKYBaseRes carries. Each accessor passes its value through
 * unchanged.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.JKYBaseRes;

import java.math.BigDecimal;

public class RechargeCheckResAO extends JKYBaseRes {
    /**
     * Holds the nested set-meal result. The getter returns the same instance the setter was given,
     * so changes made through it show up in this response.
     */
    private UserSetMealResAO userSetMealResAO;

    /**
     * 可充值金额
     */
    private BigDecimal rechargeMoney;

    /**
     * 交易单号
     */
    private String tradeCode;

    /**
     * 操作号
     */
    private String operatorKid;

    public UserSetMealResAO getUserSetMealResAO() {
        return userSetMealResAO;
    }

    public void setUserSetMealResAO(UserSetMealResAO userSetMealResAO) {
        this.userSetMealResAO = userSetMealResAO;
    }

    public BigDecimal getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(BigDecimal rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public String getOperatorKid() {
        return operatorKid;
    }

    public void setOperatorKid(String operatorKid) {
        this.operatorKid = operatorKid;
    }
}
