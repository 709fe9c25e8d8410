/*
 * Request carrier holding a userKid and a userSetMealKid. Its plain accessors check nothing, so
 * either value may be null or empty.
 */
package com.fenlenex.member.modular.user.ato;

public class RemoveUserSetMealReqAO {

    private String userKid;

    private String userSetMealKid;

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    public String getUserSetMealKid() {
        return userSetMealKid;
    }

    public void setUserSetMealKid(String userSetMealKid) {
        this.userSetMealKid = userSetMealKid;
    }
}
