package com.fenlenex.member.modular.sys.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;

/**
 * 删除广告结果：state 为删除条数
 */
public class RemoveAdvertisingResAO extends JKYWebBaseRes {
}
