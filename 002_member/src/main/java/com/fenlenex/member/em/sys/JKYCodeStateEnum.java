/*
 * Names three pay-code states whose int values come from UserPayCodeConst; compare codes through
 * getState(), since ordinal() only reflects declaration order.
 */
package com.fenlenex.member.em.sys;

import com.fenlenex.framework.content.UserPayCodeConst;

/**
 * 付款码状态（t_user_pay_code.code_status）：低于 SUCCESS_PAY 的属于付款阶段
 */
public enum JKYCodeStateEnum {
    SUCCESS_PAY(UserPayCodeConst.CODE_STATUS_PAID),
    CANCEL_PAY(UserPayCodeConst.CODE_STATUS_CANCEL_PAY),
    CANCEL_RECHARGE(UserPayCodeConst.CODE_STATUS_CANCEL_RECHARGE);

    private int state;

    JKYCodeStateEnum(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
