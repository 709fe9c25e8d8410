/*
 * Request carrier pairing a userKid with a card string; both are held unchecked and stay null
 * until set.
 */
package com.fenlenex.member.modular.user.ato;

public class UnbindEntityCardReqAO {

    private String userKid;

    private String card;

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
