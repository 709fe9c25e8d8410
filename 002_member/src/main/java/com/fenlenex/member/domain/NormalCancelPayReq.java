/*
 * Carries a pay code and an error message for a cancelled payment; both are plain strings, null
 * until set, with no checks.
 */
package com.fenlenex.member.domain;

/**
 * 取消支付
 */
public class NormalCancelPayReq {

    private String payCode;

    private String errorMsg;


    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
