package com.fenlenex.member.modular.user.ato;

/**
 * @Title: FamilyGroupDelReqAO.java
 * @Package com.fenlenex.member.modular.user.ato
 * @Description: 家庭组删除请求参数
 */
public class FamilyGroupDelReqAO {
    
    /**
     * Only the user key is carried. The request names no group.
     */
    private String userKid;

    /**
     * @return the userKid
     */
    public String getUserKid() {
        return userKid;
    }

    /**
     * @param userKid the userKid to set
     */
    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

}
