/*
 * Returns a generated pay code together with its user kid. joinJobList starts as false rather than
 * null, but its setter accepts null, so a reader that unboxes it can still fail after such a set.
 */
package com.fenlenex.member.modular.user.ato;

public class PayCodeResAO {

    private String payCode;

    private Boolean joinJobList = false;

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
