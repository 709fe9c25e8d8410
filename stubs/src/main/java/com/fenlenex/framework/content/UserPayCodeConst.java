// Stand-in for the maker's framework library: the stored values of a pay code's lock flag and status.
// Pay-phase statuses are below 3 (PAID = 3), recharge-phase ones at or above it.
package com.fenlenex.framework.content;

public class UserPayCodeConst {

    /** 付款码已被终端锁定 */
    public static final Integer CODE_LOCKED = 1;
    /** 付款码未锁定（小程序码） */
    public static final Integer CODE_UNLOCKED = 0;

    public static final Integer CODE_STATUS_INIT = 0;
    public static final Integer CODE_STATUS_READY = 1;
    public static final Integer CODE_STATUS_BEING_PAY = 2;
    public static final Integer CODE_STATUS_PAID = 3;
    public static final Integer CODE_STATUS_BEING_RECHARGE = 4;
    public static final Integer CODE_STATUS_RECHARGE_OVER = 5;
    public static final Integer CODE_STATUS_CANCEL_PAY = 6;
    public static final Integer CODE_STATUS_CANCEL_RECHARGE = 7;
}
