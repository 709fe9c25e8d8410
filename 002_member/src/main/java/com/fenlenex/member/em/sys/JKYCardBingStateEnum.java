/*
 * Lists three entity card states, each holding an Integer 0, 1 or 2, and prints that number
 * instead of the constant name.
 */
package com.fenlenex.member.em.sys;

public enum JKYCardBingStateEnum {
    /**
     * 实体卡状态，0:未绑定
     */
    UNBING(0),
    /**
     * 1:绑定
     */
    BING(1),
    /**
     * 2:已登录
     */
    TIEDUP(2);

    private Integer binded;//0:未绑定 1:绑定 2:已登录

    JKYCardBingStateEnum(Integer binded) {
        this.binded=binded;
    }

    public Integer getBinded(){
        return binded;
    }

    /**
     * BING prints as 1 here; use name() for the text "BING", because valueOf expects the name and
     * not this number.
     */
    @Override
    public String toString() {
        return binded+"";
    }
}
