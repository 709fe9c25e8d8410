/*
 * Body sent when a member picks a set meal in the mini-program: the member's key and the key of
 * the chosen member set meal, both strings that start null.
 */
package com.fenlenex.member.miniprogram.vo.websocket;

/**
 * 小程序选择套餐.
 */
public class SelectedSetMealReq {

    /**
     * 会员唯一标识
     */
    private String userKid;

    /**
     * 所选会员套餐唯一标识
     */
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
