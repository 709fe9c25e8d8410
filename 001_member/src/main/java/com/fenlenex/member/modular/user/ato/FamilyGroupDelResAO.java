package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;

/**
 * @Title: FamilyGroupDelResAO.java
 * @Package com.fenlenex.member.modular.user.ato
 * @Description: 家庭组删除响应参数
 */
public class FamilyGroupDelResAO extends JKYWebBaseRes{

}
