/*
 * Body that hands a pay password to the mini-program flow for the member named by userKid. Both
 * fields are plain strings that start null.
 */
package com.fenlenex.member.miniprogram.vo.websocket;

/**
 * 小程序输入支付密码.
 */
public class InputPayPwdReq {

    /**
     * 会员唯一标识
     */
    private String userKid;

    /**
     * 支付密码
     */
    private String payPwd;

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
