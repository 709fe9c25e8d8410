package com.fenlenex.member.modular.user.ato;

/**
 * @Title: FamilyGroupOutReqAO.java
 * @Package com.fenlenex.member.modular.user.ato
 * @Description: 退出或踢出家庭组请求参数
 */
public class FamilyGroupOutReqAO {

    /**
     * One request type serves both leaving and removal. Both keys are plain strings and may be
     * null.
     */
    private String userKid;

    private String anotherUserKid;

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
     * @return the anotherUserKid
     */
    public String getAnotherUserKid() {
        return anotherUserKid;
    }

    /**
     * @param anotherUserKid the anotherUserKid to set
     */
    public void setAnotherUserKid(String anotherUserKid) {
        this.anotherUserKid = anotherUserKid;
    }

}
