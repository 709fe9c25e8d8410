/*
 * Holds one page of MerchantConsumerRecordAO rows and the total count.
 */
package com.fenlenex.member.modular.billrecord.ato;

import java.util.List;

public class ListMerchantConsumerRecordAO {

    private List<MerchantConsumerRecordAO> merchantConsumerRecordAOList;


    /**
     * Starts at 0L, unlike the other result wrappers, so an unfilled result reports zero rows
     * instead of null; the list itself still starts null.
     */
    private Long total = 0L;

    public List<MerchantConsumerRecordAO> getMerchantConsumerRecordAOList() {
        return merchantConsumerRecordAOList;
    }

    public void setMerchantConsumerRecordAOList(List<MerchantConsumerRecordAO> merchantConsumerRecordAOList) {
        this.merchantConsumerRecordAOList = merchantConsumerRecordAOList;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
