/*
 * Declares the merchant-side bill record operations. They cover looking up a record by pay code,
 * saving records for the admin back office or for a named merchant, listing, today's totals,
 * export rows, and lookup by order number. Both save variants take an explicit Date that is passed
 * on to storage along with the record.
 */
package com.fenlenex.member.modular.billrecord.service;

import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.member.modular.billrecord.ato.BillRecordExcelRow;
import com.fenlenex.member.modular.billrecord.ato.ListMerchantConsumerRecordAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantCheckedAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantConsumerRecordAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantConsumerRecordQueryAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantMoneyInfoAO;
import com.fenlenex.member.modular.billrecord.ato.RecordAO;
import com.fenlenex.member.modular.billrecord.ato.UserBillDetailQueryAO;
import com.fenlenex.member.modular.billrecord.domain.ConsumerRecordMerchant;

import java.util.Date;
import java.util.List;

public interface ConsumerRecordMerchantService {


    /***
     * 根据支付码查询账单记录
     * @param merchantKid
     * @return
     */
    MerchantConsumerRecordAO getConsumerRecord(String payCode, String merchantKid);


    /***
     * 系统管理后台账单数据保存
     * @param consumerRecordUser
     */
    void save(RecordAO consumerRecordUser, Date date);

    /***
     * 保存指定商户的账单数据
     * @param consumerRecordUser
     * @param date
     */
    void saveMerchant(String merchantKid, RecordAO consumerRecordUser, Date date);


    /***
     * 获取账单列表
     * @param merchantConsumerRecordQueryAO
     * @return
     * @throws BusinessException
     */
    ListMerchantConsumerRecordAO getConsumerRecords(MerchantConsumerRecordQueryAO merchantConsumerRecordQueryAO) throws BusinessException;

    /**
     * 商户今日交易金额信息
     *
     * @param merchantKid
     * @return
     */
    MerchantMoneyInfoAO getMoneyInfo(String merchantKid);

    /***
     * 获取导出账单内容
     * @param merchantCheckedAO
     * @return
     */
    List<BillRecordExcelRow> getBillRecordExcelRows(MerchantCheckedAO merchantCheckedAO);

    /**
     * 按orderNo查询商户侧账单记录
     * @param userBillDetailQueryAO
     * @return
     */
    ConsumerRecordMerchant queryUserMerchantBill(UserBillDetailQueryAO userBillDetailQueryAO);
}
