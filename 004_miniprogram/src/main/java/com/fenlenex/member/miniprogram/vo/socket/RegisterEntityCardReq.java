/*
 * Request that registers a physical card: JKYBaseReq plus the inner card number, outer card
 * number, card key and consume count. Every field is an object type with no default, so each stays
 * null unless set. A null consumeCount is therefore distinct from zero. The socket client test
 * sets only uuid and looks for it in the request body.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseReq;

/**
 * 注册实体卡.
 */
public class RegisterEntityCardReq extends JKYBaseReq {

    /**
     * 内卡号
     */
    private String uuid;

    /**
     * 外卡号
     */
    private String cardId;

    /**
     * 卡片密钥
     */
    private String idCode;

    /**
     * 消费次数
     */
    private Long consumeCount;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public Long getConsumeCount() {
        return consumeCount;
    }

    public void setConsumeCount(Long consumeCount) {
        this.consumeCount = consumeCount;
    }
}
