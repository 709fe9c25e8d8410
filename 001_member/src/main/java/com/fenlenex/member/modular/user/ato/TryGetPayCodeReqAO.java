/*
 * Request carrier for a userKid, a flushInterval and a barCodePrefix. It is built either empty or
 * all at once through the three-argument constructor.
 */
package com.fenlenex.member.modular.user.ato;

public class TryGetPayCodeReqAO {

    private String userKid;


    /**
     * This is a boxed Integer, so it can be null, and unboxing it into an int in that case throws
     * a NullPointerException.
     */
    private Integer flushInterval;

    private String barCodePrefix;


    public TryGetPayCodeReqAO() {
    }

    /**
     * Arguments go in the order userKid, flushInterval, barCodePrefix, and none is checked, so
     * nulls are stored as given.
     */
    public TryGetPayCodeReqAO(String userKid, Integer flushInterval, String barCodePrefix) {
        this.userKid = userKid;
        this.flushInterval = flushInterval;
        this.barCodePrefix = barCodePrefix;
    }

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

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
