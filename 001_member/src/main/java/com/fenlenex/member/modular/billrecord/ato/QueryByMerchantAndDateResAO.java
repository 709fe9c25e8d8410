/*
 * Pairs a list of ConsumerRecordCard rows with a total count as the reply to a merchant-and-date
 * query.
 */
package com.fenlenex.member.modular.billrecord.ato;

import com.fenlenex.member.modular.billrecord.domain.ConsumerRecordCard;

import java.util.List;

public class QueryByMerchantAndDateResAO {
    private List<ConsumerRecordCard> cardConsumerRecordList;
    private Long total;

	public List<ConsumerRecordCard> getCardConsumerRecordList() {
		return cardConsumerRecordList;
	}

	public void setCardConsumerRecordList(List<ConsumerRecordCard> cardConsumerRecordList) {
		this.cardConsumerRecordList = cardConsumerRecordList;
	}

	public Long getTotal() {
		return total;
	}

	/**
	 * total is set apart from the list, so nothing here keeps it equal to the list's size. Both
	 * start as null.
	 */
	public void setTotal(Long total) {
		this.total = total;
	}

}
