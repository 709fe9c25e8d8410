/*
 * Response carrier with the same two fields as the removal request. Neither field is set by
 * construction, so both read as null until their setters run.
 */
package com.fenlenex.member.modular.user.ato;

public class RemoveUserSetMealResAO {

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
