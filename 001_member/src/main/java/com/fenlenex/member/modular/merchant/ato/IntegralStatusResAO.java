package com.fenlenex.member.modular.merchant.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;

/**
 * 积分开关刷新结果：state 1 成功 0 失败
 */
public class IntegralStatusResAO extends JKYWebBaseRes {
}
