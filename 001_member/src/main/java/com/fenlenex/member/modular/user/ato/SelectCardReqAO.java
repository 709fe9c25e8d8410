/*
 * Request carrier with a single userKid, which stays null until setUserKid is called.
 */
package com.fenlenex.member.modular.user.ato;

public class SelectCardReqAO {

    private String userKid;

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }
}
