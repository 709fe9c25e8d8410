/*
 * Mutable holder for two user ids, userKid and anotherUserKid, reached only through plain getters
 * and setters, with no checks on either value.
 */
package com.fenlenex.member.modular.user.ato;

public class FamilyGroupRemoveUserReqAO {

    private String userKid;

    private String anotherUserKid;

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    public String getAnotherUserKid() {
        return anotherUserKid;
    }

    public void setAnotherUserKid(String anotherUserKid) {
        this.anotherUserKid = anotherUserKid;
    }
}
