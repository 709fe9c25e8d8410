/*
 * Hand-written logout result with two notification flags and a user id; both flags start false, so
 * a fresh instance requests no notification.
 */
package com.fenlenex.member.modular.user.ato;

public class LogoutResAO {

    // 是否要通知用当前支付码和交易信息
    private boolean notifyPayCode;

    // 通知哪个用
    private String userKid;

    // 是否通知关闭交易
    private boolean notifyCancelTrade;

    public boolean isNotifyPayCode() {
        return notifyPayCode;
    }

    public void setNotifyPayCode(boolean notifyPayCode) {
        this.notifyPayCode = notifyPayCode;
    }

    /**
     * Stays null unless a setter call assigns it.
     */
    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    public boolean isNotifyCancelTrade() {
        return notifyCancelTrade;
    }

    public void setNotifyCancelTrade(boolean notifyCancelTrade) {
        this.notifyCancelTrade = notifyCancelTrade;
    }
}
