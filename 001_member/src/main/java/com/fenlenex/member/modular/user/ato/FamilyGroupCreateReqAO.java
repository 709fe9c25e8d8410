package com.fenlenex.member.modular.user.ato;

/**
 * @Title: FamilyGroupCreateReqAO.java
 * @Package com.fenlenex.member.modular.user.ato
 * @Description: 家庭组创建请求参数
 */
public class FamilyGroupCreateReqAO {
    
    /**
     * No check happens here. Both userKid and familyGroupName may be null or empty when received.
     */
    private String userKid;
    
    private String familyGroupName;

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

    /**
     * @return the familyGroupName
     */
    public String getFamilyGroupName() {
        return familyGroupName;
    }

    /**
     * @param familyGroupName the familyGroupName to set
     */
    public void setFamilyGroupName(String familyGroupName) {
        this.familyGroupName = familyGroupName;
    }

}
