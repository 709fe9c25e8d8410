/*
 * Carries one operatorKid through plain accessors; it is null until set.
 */
package com.fenlenex.member.modular.user.ato;

public class TradeEnvAO {

    private String operatorKid;

    public String getOperatorKid() {
        return operatorKid;
    }

    public void setOperatorKid(String operatorKid) {
        this.operatorKid = operatorKid;
    }
}
