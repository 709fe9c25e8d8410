/*
 * Connects merchant-side bill handling to ConsumerRecordMerchantDao. Saves copy a RecordAO into a
 * new ConsumerRecordMerchant, and lookups pass their keys straight through. Listing checks its
 * required fields and fills in a default order first. Today's totals are fetched as two per-type
 * sums, one over money and one over giveMoney, and merged into a MerchantMoneyInfoAO. Export
 * builds one BillRecordExcelRow of display strings per matched record. The injected DAO is the
 * only state.
 */
package com.fenlenex.member.modular.billrecord.service.impl;

import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.utils.DateUtils;
import com.fenlenex.member.em.merchant.HandTypeEnum;
import com.fenlenex.member.modular.billrecord.ato.BillRecordExcelRow;
import com.fenlenex.member.modular.billrecord.ato.DayFieldSumInfoAO;
import com.fenlenex.member.modular.billrecord.ato.ListMerchantConsumerRecordAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantCheckedAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantConsumerRecordAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantConsumerRecordQueryAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantMoneyInfoAO;
import com.fenlenex.member.modular.billrecord.ato.RecordAO;
import com.fenlenex.member.modular.billrecord.ato.UserBillDetailQueryAO;
import com.fenlenex.member.modular.billrecord.domain.ConsumerRecordMerchant;
import com.fenlenex.member.modular.billrecord.mongo.ConsumerRecordMerchantDao;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordMerchantService;
import com.fenlenex.member.modular.billrecord.util.BillRecordUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.stereotype.Service;

@Service
public class ConsumerRecordMerchantServiceImpl implements ConsumerRecordMerchantService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConsumerRecordMerchantServiceImpl.class);

    @Autowired
    private ConsumerRecordMerchantDao consumerRecordMerchantDao;

    @Override
    public MerchantConsumerRecordAO getConsumerRecord(String payCode, String merchantKid) {

        MerchantConsumerRecordAO merchantConsumerRecordAO = new MerchantConsumerRecordAO();

        //查询该支付码对应的付款订单
        ConsumerRecordMerchant byCode = consumerRecordMerchantDao.findByCode(payCode ,merchantKid,new Date());
        // The DAO is given the current time along with the pay code and merchant kid. With no match this
        // returns null, not an empty AO.
        if (byCode != null) {
            // copyProperties fills only the properties whose names and types match between the
            // stored document and the AO.
            BeanUtils.copyProperties(byCode, merchantConsumerRecordAO);
            return merchantConsumerRecordAO;
        }
        return null;
    }


    @Override
    public void save(RecordAO consumerRecordUser, Date date) {
        ConsumerRecordMerchant consumerRecordMerchant = new ConsumerRecordMerchant();
        BeanUtils.copyProperties(consumerRecordUser, consumerRecordMerchant);
        // The RecordAO's tableUserKid is stored under the document's userKidAboutTable, a name the
        // bulk copy does not match, so it is set by hand. saveMerchant repeats the same step.
        consumerRecordMerchant.setUserKidAboutTable(consumerRecordUser.getTableUserKid());
        // The date is handed to the DAO as is; this method does not read it.
        consumerRecordMerchantDao.save(consumerRecordMerchant, date);
    }

    @Override
    public void saveMerchant(String merchantKid, RecordAO consumerRecordUser, Date date) {
        ConsumerRecordMerchant consumerRecordMerchant = new ConsumerRecordMerchant();
        BeanUtils.copyProperties(consumerRecordUser, consumerRecordMerchant);
        consumerRecordMerchant.setUserKidAboutTable(consumerRecordUser.getTableUserKid());
        // Unlike save, this passes the merchant kid to the DAO separately from the record.
        consumerRecordMerchantDao.saveMerchant(merchantKid, consumerRecordMerchant, date);
    }


    @Override
    public ListMerchantConsumerRecordAO getConsumerRecords(MerchantConsumerRecordQueryAO merchantConsumerRecordQueryAO) throws BusinessException {
        // Month, startDay and stopDay must all be non-null; otherwise the call throws
        // BusinessException Member_1050 before any DAO call.
        if (merchantConsumerRecordQueryAO.getMonth() == null || merchantConsumerRecordQueryAO.getStartDay() == null || merchantConsumerRecordQueryAO.getStopDay() == null) {
            throw new BusinessException(ServerLangEnum.Member_1050);
        }
        // This uses commons-lang StringUtils, not lang3. A null, empty or whitespace order becomes
        // createTime desc and is written into the caller's query object.
        if (StringUtils.isBlank(merchantConsumerRecordQueryAO.getOrder())) {
            merchantConsumerRecordQueryAO.setOrder("createTime desc");
        }
        return consumerRecordMerchantDao.findByQuery(merchantConsumerRecordQueryAO);
    }

    @Override
    public MerchantMoneyInfoAO getMoneyInfo(String merchantKid) {
        // Each call returns a map from a HandTypeEnum type code to today's sum of the named field.
        // The two calls differ only in which field they sum.
        Map<Integer, BigDecimal> moneys = consumerRecordMerchantDao.getTodaysSumByTypeWithOut(merchantKid, "money");

        Map<Integer, BigDecimal> giveMoneys = consumerRecordMerchantDao.getTodaysSumByTypeWithOut(merchantKid, "giveMoney");

        // This call resolves to the Map overload of applyTodayMoneyInfo, which builds and returns
        // a new MerchantMoneyInfoAO.
        return applyTodayMoneyInfo(moneys, giveMoneys);
    }

    @Override
    public List<BillRecordExcelRow> getBillRecordExcelRows(MerchantCheckedAO merchantCheckedAO) {
        // The DAO selects the records, and the loop keeps their order with one row per record.
        List<ConsumerRecordMerchant> recordMerchants = consumerRecordMerchantDao.findByKidsAndMerchantKidAndMonthWithType(merchantCheckedAO);
        if (recordMerchants != null && !recordMerchants.isEmpty()) {
            List<BillRecordExcelRow> rows = new ArrayList<>();
            for (ConsumerRecordMerchant record : recordMerchants) {
                BillRecordExcelRow row = new BillRecordExcelRow();
                // The TradeType, built from the record's type and consumer type, supplies both the
                // info text and the record type column. BillRecordUtils also merges the special
                // offer and discount into one text.
                BillRecordUtils.TradeType tradeType = new BillRecordUtils(record.getType(), record.getConsumerType()).getTradeType();
                row.setInfo(tradeType.getConsumerType());
                row.setSpecialAndDiscountInfo(BillRecordUtils.specialTypeAndDiscountInfo(record.getSpecialOffer(), record.getDiscount()));
                row.setKid(record.getKid());
                // Each row gets a new formatter, so no SimpleDateFormat instance is shared; that
                // class is not thread-safe.
                row.setCreateTime(new SimpleDateFormat(DateUtils.YYYY_MM_DD_HH_MM_SS).format(record.getCreateTime()));
                row.setRecordType(tradeType.getRecordType());
                row.setSetMealKid(record.getUserSetMealKid());
                // Null names fall back to 实体卡, and null amounts fall back to a zero BigDecimal
                // whose toString is 0, so these columns are never null.
                row.setSetMealEnjoyment(Optional.ofNullable(record.getOperatorUserName()).orElse("实体卡"));
                row.setSetMealOwner(Optional.ofNullable(record.getUserCardName()).orElse("实体卡"));
                row.setGiveMoney(Optional.ofNullable(record.getGiveMoney()).orElse(new BigDecimal(0.0)).toString());
                row.setStoreMoney(Optional.ofNullable(record.getMoney()).orElse(new BigDecimal(0.0)).toString());
                row.setSurplusMoney(Optional.ofNullable(record.getSurplusMoney()).orElse(new BigDecimal(0.0)).toString());
                rows.add(row);
            }
            return rows;
        } else {
            // A null or empty DAO result gives an empty list, not null.
            return new ArrayList<>();
        }
    }

    @Override
    public ConsumerRecordMerchant queryUserMerchantBill(UserBillDetailQueryAO userBillDetailQueryAO) {
        // Only the merchant kid and the order number from the query object reach the DAO.
        return consumerRecordMerchantDao.queryUserMerchantBill(userBillDetailQueryAO.getMerchantKid(), userBillDetailQueryAO.getOrderNo());
    }


    private void applyTodayMoneyInfo(AggregationResults<DayFieldSumInfoAO> results, AggregationResults<DayFieldSumInfoAO> giveMoneys, MerchantMoneyInfoAO moneyInfoAO) {
        try {
            Iterator<DayFieldSumInfoAO> iterator = results.iterator();
            Iterator<DayFieldSumInfoAO> giveMoneyIterator = giveMoneys.iterator();
            DayFieldSumInfoAO infoAO = iterator.next();
            DayFieldSumInfoAO giveMoneysInfoAO = giveMoneyIterator.next();
            if (infoAO.getId().equals(HandTypeEnum.消费.getType())) {
                //类型0为消费，其后为充值
                moneyInfoAO.setTodayConsumeMoney(infoAO.getSum().setScale(2, BigDecimal.ROUND_HALF_UP));
                moneyInfoAO.setTodayConsumeGiveMoney(giveMoneysInfoAO.getSum().setScale(2, BigDecimal.ROUND_HALF_UP));
                infoAO = iterator.next();
                giveMoneysInfoAO = giveMoneyIterator.next();
                moneyInfoAO.setTodayRechargeMoney(infoAO.getSum().setScale(2, BigDecimal.ROUND_HALF_UP));
                moneyInfoAO.setTodayRechargeGiveMoney(giveMoneysInfoAO.getSum().setScale(2, BigDecimal.ROUND_HALF_UP));
            } else {
                moneyInfoAO.setTodayRechargeMoney(infoAO.getSum().setScale(2, BigDecimal.ROUND_HALF_UP));
                moneyInfoAO.setTodayRechargeGiveMoney(giveMoneysInfoAO.getSum().setScale(2, BigDecimal.ROUND_HALF_UP));
                infoAO = iterator.next();
                giveMoneysInfoAO = giveMoneyIterator.next();
                moneyInfoAO.setTodayConsumeMoney(infoAO.getSum().setScale(2, BigDecimal.ROUND_HALF_UP));
                moneyInfoAO.setTodayConsumeGiveMoney(giveMoneysInfoAO.getSum().setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        } catch (NoSuchElementException e) {
            LOGGER.debug("今日无充值或消费账单");
        } catch (Exception e) {
            LOGGER.error("聚合商户今日交易金额情况时出错", e);
        }
    }

    /**
     * Merges the two per-type sum maps into a new MerchantMoneyInfoAO. For example, moneys holding
     * only the 消费 code with 120.50, and giveMoneys holding only the 充值 code with 10, give consume
     * money 120.50, recharge money 0, consume give money 0 and recharge give money 10. A null or
     * empty map leaves its two fields at the AO's own defaults.
     */
    private MerchantMoneyInfoAO applyTodayMoneyInfo(Map<Integer, BigDecimal> moneys,
                                                    Map<Integer, BigDecimal> giveMoneys) {
        MerchantMoneyInfoAO moneyInfoAO = new MerchantMoneyInfoAO();
        // The sums are used exactly as the DAO returned them, with no rescaling or rounding.
        if (moneys != null && !moneys.isEmpty()) {
            // A type code missing from a non-empty map becomes new BigDecimal(0), so a field stays
            // unset only when its whole map is null or empty.
            moneyInfoAO.setTodayConsumeMoney(Objects.nonNull(moneys.get(HandTypeEnum.消费.getType())) ? moneys.get(HandTypeEnum.消费.getType()) : new BigDecimal(0));
            moneyInfoAO.setTodayRechargeMoney(Objects.nonNull(moneys.get(HandTypeEnum.充值.getType())) ? moneys.get(HandTypeEnum.充值.getType()) : new BigDecimal(0));
        }
        if (giveMoneys != null && !giveMoneys.isEmpty()) {
            moneyInfoAO.setTodayConsumeGiveMoney(Objects.nonNull(giveMoneys.get(HandTypeEnum.消费.getType())) ? giveMoneys.get(HandTypeEnum.消费.getType()) : new BigDecimal(0));
            moneyInfoAO.setTodayRechargeGiveMoney(Objects.nonNull(giveMoneys.get(HandTypeEnum.充值.getType())) ? giveMoneys.get(HandTypeEnum.充值.getType()) : new BigDecimal(0));
        }
        return moneyInfoAO;
    }
}
