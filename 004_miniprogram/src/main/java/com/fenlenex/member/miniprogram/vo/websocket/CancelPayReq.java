/*
 * Body of the call that cancels a mini-program payment; it holds only the member's unique key.
 */
package com.fenlenex.member.miniprogram.vo.websocket;

/**
 * 小程序取消交易.
 */
public class CancelPayReq {

    /**
     * 会员唯一标识
     */
    private String userKid;

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }
}
