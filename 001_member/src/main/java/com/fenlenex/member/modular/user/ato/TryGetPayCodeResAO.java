/*
 * Response carrier returning a payCode and a userKid together with a shouldNotify flag, each
 * stored and read as given.
 */
package com.fenlenex.member.modular.user.ato;

/**
 * 获取小程序端条码数据.
 */
public class TryGetPayCodeResAO {

    /**
     * Defaults to false, so a response built without setShouldNotify reports false rather than
     * null, although setShouldNotify(null) still stores null.
     */
    private Boolean shouldNotify = Boolean.FALSE;

    private String payCode;

    private String userKid;


    public Boolean getShouldNotify() {
        return shouldNotify;
    }

    public void setShouldNotify(Boolean shouldNotify) {
        this.shouldNotify = shouldNotify;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }
}
