/*
 * Declares the card-side bill record operations. They cover saving a record, listing records with
 * or without a month filter, paged querying by date range with a total, and producing spreadsheet
 * export rows.
 */
package com.fenlenex.member.modular.billrecord.service;

import com.fenlenex.framework.exception.SystemException;
import com.fenlenex.member.modular.billrecord.ato.BillRecordExcelRow;
import com.fenlenex.member.modular.billrecord.ato.CardBillRecordQueryReq;
import com.fenlenex.member.modular.billrecord.ato.CardConsumerRecordQueryReqAO;
import com.fenlenex.member.modular.billrecord.ato.CardConsumerRecordQueryResAO;
import com.fenlenex.member.modular.billrecord.ato.ExportCardRecordsReqAO;
import com.fenlenex.member.modular.billrecord.ato.ListCardBillRes;
import com.fenlenex.member.modular.billrecord.ato.RecordAO;

import java.util.List;

public interface ConsumerRecordCardService {
    /**
     * 根据实体类记录保存数据
     *
     * @param consumerRecordUser 实体类
     */
    void save(RecordAO consumerRecordUser);

    /**
     * @param queryReq 查询参数实体类
     * @return 实体类
     */
    ListCardBillRes getConsumerRecords(CardBillRecordQueryReq queryReq);

    /**
     * 按条件分页查询卡账单记录
     *
     * @param queryAO 实体类
     * @throws SystemException 日期转换失败时抛出
     */
    CardConsumerRecordQueryResAO queryRecords(CardConsumerRecordQueryReqAO queryAO) throws SystemException;

    List<BillRecordExcelRow> getBillRecordExcelRows(ExportCardRecordsReqAO exportCardRecordsReqAO);
}
