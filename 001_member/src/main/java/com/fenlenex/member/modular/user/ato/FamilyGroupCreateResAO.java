package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;

/**
 * 创建家庭组结果：state 1 成功 0 失败
 */
public class FamilyGroupCreateResAO extends JKYWebBaseRes {
}
