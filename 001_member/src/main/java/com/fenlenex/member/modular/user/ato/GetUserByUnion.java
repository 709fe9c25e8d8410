/*
 * Pairs the response built for the mini program with the user record it was built from.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.member.pojo.TUser;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 注册/绑定手机号的结果：返回给小程序的信息和对应的用户
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class GetUserByUnion {

    private GetUserByUnionIdAO getUserByUnionIdAO;

    private TUser user;
}
