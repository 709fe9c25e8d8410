/*
 * Reply to registering an entity card, carrying a receipt-printing card state and its own message
 * text.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseRes;

public class RegisterEntityCardRes extends JKYBaseRes {

    /**
     * 小票打印卡片状态
     */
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

    /**
     * Overriding without calling super stores the message only in this class's field, which is the
     * field getMsg here returns.
     */
    @Override
    public void setMsg(final String msg) {
        this.msg = msg;
    }
}
