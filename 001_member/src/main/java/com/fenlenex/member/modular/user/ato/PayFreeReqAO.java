/*
 * Carries a request to switch password-free payment for a user card, holding the switch value, the
 * user kid and a payment password. The accessors keep the values unchanged, and free, being an
 * Integer, is null until it is set.
 */
package com.fenlenex.member.modular.user.ato;

/**
 * 免密支付请求类
 */
public class PayFreeReqAO {
    //免密支付开关
    private Integer free;

    private String userKid;

    private String payPwd;

    public Integer getFree() {
        return free;
    }

    public void setFree(Integer free) {
        this.free = free;
    }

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
