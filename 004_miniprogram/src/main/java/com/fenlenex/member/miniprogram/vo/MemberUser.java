package com.fenlenex.member.miniprogram.vo;

/**
 * 会员, as the mini-program service answers it.
 */
public class MemberUser {

    /**
     * 会员唯一标识
     */
    private String kid;

    /**
     * 会员账号 (手机号)
     */
    private String account;

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
