/*
 * One page of CardConsumerRecordAO rows plus a total, shaped like CardConsumerRecordQueryResAO but
 * with a differently named list property, so the two produce different bean-mapped output.
 */
package com.fenlenex.member.modular.billrecord.ato;

import java.util.List;

public class ListCardBillRes {
    private List<CardConsumerRecordAO> consumerRecordAOList;

    private Long total;

    public List<CardConsumerRecordAO> getConsumerRecordAOList() {
        return consumerRecordAOList;
    }

    public void setConsumerRecordAOList(List<CardConsumerRecordAO> consumerRecordAOList) {
        this.consumerRecordAOList = consumerRecordAOList;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
