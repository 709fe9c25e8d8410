/*
 * Reply that carries a pay code, the member key it belongs to, and whether the code joins the
 * refresh queue. joinJobList is a boxed Boolean, so it can be null; unboxing it straight into a
 * boolean would then throw.
 */
package com.fenlenex.member.miniprogram.vo.websocket;

/**
 * 付款码.
 */
public class PayCodeRes {

    /**
     * 付款码
     */
    private String payCode;

    /**
     * 是否加入刷新队列
     */
    private Boolean joinJobList;

    /**
     * 会员唯一标识
     */
    private String userKid;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public Boolean getJoinJobList() {
        return joinJobList;
    }

    public void setJoinJobList(Boolean joinJobList) {
        this.joinJobList = joinJobList;
    }

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }
}
