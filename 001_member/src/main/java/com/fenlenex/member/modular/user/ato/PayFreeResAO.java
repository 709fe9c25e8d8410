package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;

/**
 * 修改免密支付响应类
 */
public class PayFreeResAO extends JKYWebBaseRes {

    /** 支付密码错误 */
    public static final int STATUS_ERROR = 0;
    /** 更新成功 */
    public static final int STATUS_SUCCESS = 1;
    /** 未设置支付密码 */
    public static final int STATUS_PWD = 2;
}
