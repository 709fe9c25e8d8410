package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;

/**
 * 移除家庭组成员结果：state 1 成功 0 失败
 */
public class FamilyGroupRemoveUserResAO extends JKYWebBaseRes {
}
