package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseReq;

/**
 * 注册或绑定实体卡. The member's mobile comes from JKYBaseReq.
 */
public class RegisterOrBindingReq extends JKYBaseReq {

    /**
     * 实体卡号
     */
    private String card;

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
