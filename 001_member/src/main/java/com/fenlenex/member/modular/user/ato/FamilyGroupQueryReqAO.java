package com.fenlenex.member.modular.user.ato;

/**
 * @Title: FamilyGroupQueryReqAO.java
 * @Package com.fenlenex.member.modular.user.ato
 * @Description: 家庭组查询请求参数
 */
public class FamilyGroupQueryReqAO {
    
    /**
     * Neither key is required here. Either familyKid or userKid may arrive unset.
     */
    private String familyKid;
    
    private String userKid;

    /**
     * @return the familyKid
     */
    public String getFamilyKid() {
        return familyKid;
    }

    /**
     * @param familyKid the familyKid to set
     */
    public void setFamilyKid(String familyKid) {
        this.familyKid = familyKid;
    }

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
