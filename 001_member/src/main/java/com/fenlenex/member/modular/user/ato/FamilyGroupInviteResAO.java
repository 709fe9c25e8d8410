package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;

/**
 * @Title: FamilyGroupInviteResAO.java
 * @Package com.fenlenex.member.modular.user.ato
 * @Description: 邀请家人加入响应参数
 */
public class FamilyGroupInviteResAO extends JKYWebBaseRes {

}
