/*
 * Carries a request to set a new payment password for the given user kid. Both strings are stored
 * and returned as given, with no check on length or format.
 */
package com.fenlenex.member.modular.user.ato;

public class PayPwdReqAO {

    /**用户KId*/
    private String userKid;
    /**
    * 支付密码
    */
    private String newPayPwd;

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    public String getNewPayPwd() {
        return newPayPwd;
    }

    public void setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
    }
}
