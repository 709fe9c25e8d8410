package com.fenlenex.member.modular.user.ato;

import java.math.BigDecimal;

/**
 * @Title: CardInfoReqAO.java
 * @Package com.fenlenex.member.modular.user.ato
 * @Description: 卡信息请求参数包装类
 */
public class CardInfoReqAO {
    
    /**
     * Held as given, with no format check.
     */
    private String cardId;
    
    /**
     * A BigDecimal, so it is null when not set.
     */
    private BigDecimal value;

    /**
     * @return the cardId
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * @param cardId the cardId to set
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * @return the value
     */
    public BigDecimal getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(BigDecimal value) {
        this.value = value;
    }

}
