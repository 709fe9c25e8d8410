/*
 * Request for a member's pay code: the member key, a refresh interval in seconds and an optional
 * bar-code prefix. Both extra fields are nullable objects, so a null flushInterval differs from 0.
 * The client test sets only the prefix 88 and expects it in the JSON body.
 */
package com.fenlenex.member.miniprogram.vo.websocket;

/**
 * 获取付款码.
 */
public class PayCodeReq {

    /**
     * 会员唯一标识
     */
    private String userKid;

    /**
     * 付款码刷新间隔秒数
     */
    private Integer flushInterval;

    /**
     * 不为空则条码需要以该前缀开头
     */
    private String barCodePrefix;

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
