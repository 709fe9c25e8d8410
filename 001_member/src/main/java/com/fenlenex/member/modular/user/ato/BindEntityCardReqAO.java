package com.fenlenex.member.modular.user.ato;

/**
 * @Title: BindEntityCardReqAO.java
 * @Package com.fenlenex.member.modular.user.ato
 * @Description: 绑定实体卡请求包装类
 */
public class BindEntityCardReqAO {
    
    /**
     * No check happens here, so userKid and card may be null.
     */
    private String userKid;
    
    private String card;
    
    /**
     * A primitive int, so a request that never sets it carries 0, not null.
     */
    private int maxBind;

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
     * @return the card
     */
    public String getCard() {
        return card;
    }

    /**
     * @param card the card to set
     */
    public void setCard(String card) {
        this.card = card;
    }

    /**
     * @return the maxBind
     */
    public int getMaxBind() {
        return maxBind;
    }

    /**
     * @param maxBind the maxBind to set
     */
    public void setMaxBind(int maxBind) {
        this.maxBind = maxBind;
    }

}
