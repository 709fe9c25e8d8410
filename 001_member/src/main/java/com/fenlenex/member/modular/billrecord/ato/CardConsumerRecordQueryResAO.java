/*
 * Wraps one page of CardConsumerRecordAO rows with a total count; both start null, and reading the
 * boxed total into a long before it is set throws NullPointerException.
 */
package com.fenlenex.member.modular.billrecord.ato;

import java.util.List;

public class CardConsumerRecordQueryResAO {


    private List<CardConsumerRecordAO> cardConsumerRecordList;


    private Long total;

    public List<CardConsumerRecordAO> getCardConsumerRecordList() {
        return cardConsumerRecordList;
    }

    public void setCardConsumerRecordList(List<CardConsumerRecordAO> cardConsumerRecordList) {
        this.cardConsumerRecordList = cardConsumerRecordList;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
