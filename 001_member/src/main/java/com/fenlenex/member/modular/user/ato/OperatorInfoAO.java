/*
 * Holds an operator's card id, mobile number and payment password as plain strings. Each setter
 * stores its argument unchanged and each getter returns it, with no validation, trimming or
 * masking, so every field stays null until it is set.
 */
package com.fenlenex.member.modular.user.ato;

public class OperatorInfoAO {
    /**
      * 卡片id
     */
    private String userKid;

    /**
      * 手机号
     */
    private String userMobile;
    /**
      * 支付密码
     */
    private String userPayPwd;

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserPayPwd() {
        return userPayPwd;
    }

    public void setUserPayPwd(String userPayPwd) {
        this.userPayPwd = userPayPwd;
    }


}
