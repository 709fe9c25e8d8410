/*
 * Declares the Mongo storage operations for card consumption records. These are saving a record,
 * paged filtered listing, listing bounded by time, paged lookup by merchant and date, and fetching
 * records by their kids. Every query takes its collection from a set-meal kid.
 */
package com.fenlenex.member.modular.billrecord.mongo;

import com.fenlenex.member.modular.billrecord.ato.CardBillRecordQueryReq;
import com.fenlenex.member.modular.billrecord.ato.ExportCardRecordsReqAO;
import com.fenlenex.member.modular.billrecord.ato.ListCardBillRes;
import com.fenlenex.member.modular.billrecord.ato.QueryByMerchantAndDateReqAO;
import com.fenlenex.member.modular.billrecord.ato.QueryByMerchantAndDateResAO;
import com.fenlenex.member.modular.billrecord.domain.ConsumerRecordCard;
import com.fenlenex.mongo.dao.MongoBaseDao;

import java.util.List;

public interface ConsumerRecordCardDao extends MongoBaseDao<ConsumerRecordCard> {
    ConsumerRecordCard save(ConsumerRecordCard consumerRecordCard);

    ListCardBillRes findAll(CardBillRecordQueryReq queryReq);

    ListCardBillRes findMonth(CardBillRecordQueryReq queryReq);

    QueryByMerchantAndDateResAO queryByMerchantAndDate(QueryByMerchantAndDateReqAO reqAO);

    /**
     * userSetMealKid picks the collection, and billKidList picks the records within it.
     */
    List<ConsumerRecordCard> findByKids(String userSetMealKid,List<String> billKidList);

    List<ConsumerRecordCard> findByKidsAndMerchantKidAndMonthWithType(ExportCardRecordsReqAO exportCardRecordsReqAO);

}
