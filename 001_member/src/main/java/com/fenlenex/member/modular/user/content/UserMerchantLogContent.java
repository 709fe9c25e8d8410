/*
 * Defines the one-letter codes that callers pass as operateType and detailType to
 * MUserMerchantLogServce.insert when they record merchant-member log entries.
 */
package com.fenlenex.member.modular.user.content;

/**
 * <p>商家会员相关日志内容</p>
 *
 */
public class UserMerchantLogContent {
    /**
     * 登陆
     */
    public static final String OPERATE_TYPE_LOGIN = "L";
    /**
     * 交易
     */
    public static final String OPERATE_TYPE_PAY = "P";
    /**
     * 充值
     */
    public static final String OPERATE_TYPE_RECHARGE = "R";
    /**
     * 注销
     */
    public static final String OPERATE_TYPE_LOGOUT = "O";

    /**
     * Detail codes form their own set. "L" here means login success, and the same letter is also
     * OPERATE_TYPE_LOGIN, so a stored code only has meaning together with the field that holds it.
     */
    public static final String DETAIL_TYPE_NON_USER_ENTITY_CARD = "C";

    public static final String DETAIL_TYPE_UNTIE_ENTITY_CARD = "G";

    public static final String DETAIL_TYPE_NOTIFY_SELECT_SET_MEAL = "N";

    public static final String DETAIL_TYPE_SELECTED_SET_MEAL = "S";

    public static final String DETAIL_TYPE_LOGIN_SUCCESS = "L";

    public static final String DETAIL_TYPE_NOTIFY_INPUT_PAY_PWD = "P";

    public static final String DETAIL_TYPE_INPUT_PAY_PWD = "W";

    public static final String DETAIL_TYPE_PAID = "D";
}
