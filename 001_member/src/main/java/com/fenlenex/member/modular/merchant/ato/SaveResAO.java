package com.fenlenex.member.modular.merchant.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;

/**
 * 保存商户配置结果：state 1 成功
 */
public class SaveResAO extends JKYWebBaseRes {
}
