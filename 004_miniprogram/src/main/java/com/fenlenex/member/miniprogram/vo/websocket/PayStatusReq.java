/*
 * Body of the pay-status query; it holds only the member's unique key.
 */
package com.fenlenex.member.miniprogram.vo.websocket;

/**
 * 查询支付状态.
 */
public class PayStatusReq {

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
