package com.fenlenex.member.modular.user.ato;

/**
 * @Title: FamilyGroupInviteReqAO.java
 * @Package com.fenlenex.member.modular.user.ato
 * @Description: 邀请家人加入请求参数
 */
public class FamilyGroupInviteReqAO {
    
    /**
     * The mobile value is passed through as given, with no format check at this level.
     */
    private String mobile;
    
    private String userKid;

    /**
     * @return the mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * @param mobile the mobile to set
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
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
