package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;

/**
 * @Title: FamilyGroupOutResAO.java
 * @Package com.fenlenex.member.modular.user.ato
 * @Description: 退出或踢出家庭组响应包装类
 */
public class FamilyGroupOutResAO extends JKYWebBaseRes{

}
