/*
 * Request body that carries one member account, sent when a member is looked up by that account.
 */
package com.fenlenex.member.miniprogram.vo;

/**
 * 按账号查询会员.
 */
public class MemberUserReq {

    /**
     * 会员账号 (手机号)
     */
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
