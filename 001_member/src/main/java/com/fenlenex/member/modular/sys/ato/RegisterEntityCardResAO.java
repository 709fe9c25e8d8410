/*
 * Result of entity card registration: sendCardState holds one of the MemberContent
 * ENTITY_CARD_REGISTER codes, and msg gives a readable account of which registration branch
 * produced it.
 */
package com.fenlenex.member.modular.sys.ato;

public class RegisterEntityCardResAO {

    // 所有结果参照MemberContent 定义
    private Character sendCardState;

    private String msg;

    public Character getSendCardState() {
        return sendCardState;
    }

    public void setSendCardState(Character sendCardState) {
        this.sendCardState = sendCardState;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
