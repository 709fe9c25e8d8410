/*
 * Carries a pay-code request made of a user kid, a refresh interval in seconds and an optional
 * barcode prefix. The accessors store and return these values as given and do no checking of their
 * own.
 */
package com.fenlenex.member.modular.user.ato;

public class PayCodeReqAO {

    /**用户KId*/
    private String userKid;

    /**
    * flushInterval（功能码刷新间隔秒数）
    */
    private Integer flushInterval;

    /**
     * barCodePrefix 不为空则条码需要以该前缀开头
     */
    private String barCodePrefix;

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    /**
     * flushInterval is a boxed Integer, so it reads as null, not 0, when the request leaves it
     * out.
     */
    public Integer getFlushInterval() {
        return flushInterval;
    }

    public void setFlushInterval(Integer flushInterval) {
        this.flushInterval = flushInterval;
    }

    public String getBarCodePrefix() {
        return barCodePrefix;
    }

    public void setBarCodePrefix(String barCodePrefix) {
        this.barCodePrefix = barCodePrefix;
    }
}
