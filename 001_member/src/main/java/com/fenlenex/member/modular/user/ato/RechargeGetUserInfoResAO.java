/*
 * Result of looking up a user by code: the login type matched, the user, a business type and a
 * message.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.em.BussinessTypeEnum;
import com.fenlenex.member.em.user.JKYLoginTypeEnum;
import com.fenlenex.member.pojo.TUser;
import lombok.Data;

/**
 * 按用户标识码查询到的用户
 */
@Data
public class RechargeGetUserInfoResAO {

    private JKYLoginTypeEnum loginType;
    private TUser user;
    private BussinessTypeEnum type;
    private String msg;
}
