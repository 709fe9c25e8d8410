package com.fenlenex.member.modular.sys.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;

/**
 * 提交广告结果：state 1 成功 0 失败
 */
public class SaveAdvertisingResAO extends JKYWebBaseRes {
}
