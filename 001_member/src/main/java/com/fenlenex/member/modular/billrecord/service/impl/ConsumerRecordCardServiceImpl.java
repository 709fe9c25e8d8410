/*
 * Turns card-side bill requests into ConsumerRecordCardDao calls and maps the stored
 * ConsumerRecordCard documents back into response objects. A save copies a RecordAO into a new
 * document. Queries first fill in a default newest-first sort, and the paged query also converts
 * its start and stop dates before calling the DAO. Export turns each matching document into a
 * BillRecordExcelRow of display strings, with fallback text and zero amounts for missing fields.
 */
package com.fenlenex.member.modular.billrecord.service.impl;

import com.alibaba.fastjson.JSON;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.SystemException;
import com.fenlenex.framework.utils.DateUtils;
import com.fenlenex.framework.utils.JSONUtils;
import com.fenlenex.member.modular.billrecord.ato.BillRecordExcelRow;
import com.fenlenex.member.modular.billrecord.ato.CardBillRecordQueryReq;
import com.fenlenex.member.modular.billrecord.ato.CardConsumerRecordAO;
import com.fenlenex.member.modular.billrecord.ato.CardConsumerRecordQueryReqAO;
import com.fenlenex.member.modular.billrecord.ato.CardConsumerRecordQueryResAO;
import com.fenlenex.member.modular.billrecord.ato.ExportCardRecordsReqAO;
import com.fenlenex.member.modular.billrecord.ato.ListCardBillRes;
import com.fenlenex.member.modular.billrecord.ato.QueryByMerchantAndDateReqAO;
import com.fenlenex.member.modular.billrecord.ato.QueryByMerchantAndDateResAO;
import com.fenlenex.member.modular.billrecord.ato.RecordAO;
import com.fenlenex.member.modular.billrecord.domain.ConsumerRecordCard;
import com.fenlenex.member.modular.billrecord.mongo.ConsumerRecordCardDao;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordCardService;
import com.fenlenex.member.modular.billrecord.util.BillRecordUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConsumerRecordCardServiceImpl implements ConsumerRecordCardService {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConsumerRecordCardServiceImpl.class);

    @Autowired
    private ConsumerRecordCardDao consumerRecordCardDao;

    @Override
    public void save(RecordAO consumerRecordUser) {
        //mongoDb账单记录
        ConsumerRecordCard consumerRecordCard = new ConsumerRecordCard();
        // copyProperties matches properties by name, so the table user kid, which the document
        // stores under another name, is set by hand on the next line.
        BeanUtils.copyProperties(consumerRecordUser, consumerRecordCard);
        consumerRecordCard.setUserKidAboutTable(consumerRecordUser.getTableUserKid());
        consumerRecordCardDao.save(consumerRecordCard);
    }

    @Override
    public ListCardBillRes getConsumerRecords(CardBillRecordQueryReq queryReq) {
        // The default order is written into the caller's request object, so the caller sees the
        // change after the call returns.
        if (StringUtils.isBlank(queryReq.getOrder())) {
            queryReq.setOrder("createTime desc");
        }
        // A null, empty or whitespace month selects the unfiltered lookup; any other value goes to
        // findMonth without further checks here.
        if (StringUtils.isBlank(queryReq.getMonth())) {
            return consumerRecordCardDao.findAll(queryReq);
        }
        return consumerRecordCardDao.findMonth(queryReq);
    }

    @Override
    public CardConsumerRecordQueryResAO queryRecords(CardConsumerRecordQueryReqAO queryAO) throws SystemException {
        QueryByMerchantAndDateReqAO reqAO = new QueryByMerchantAndDateReqAO();
        // The bulk copy runs first so that the dates, set-meal kid and default order set below
        // overwrite whatever it copied.
        BeanUtils.copyProperties(queryAO, reqAO);

        // 按YYYYMMDD格式转换起止日期
        try {
            // A null date stays null and is not converted; any exception from either conversion is
            // replaced by SystemException Member_104F.
            reqAO.setStartDate(Objects.isNull(queryAO.getStartDate())?null: DateUtils.getDateTime(queryAO.getStartDate(), DateUtils.YYYYMMDD));
            reqAO.setStopDate(Objects.isNull(queryAO.getStopDate())?null: DateUtils.getDateTime(queryAO.getStopDate(), DateUtils.YYYYMMDD));
        } catch (Exception e) {
            throw new SystemException(ServerLangEnum.Member_104F);
        }
        // Set explicitly so the set-meal kid reaches the DAO request even where the bulk copy
        // would skip it because names or types do not line up.
        reqAO.setUserSetMealKid(queryAO.getUserSetMealKid());
        if (StringUtils.isBlank(reqAO.getOrder())) {
            reqAO.setOrder("createTime desc");
        }
        LOGGER.info("REQAO : {}, QUERYAO: {}", JSON.toJSONString(reqAO), JSON.toJSONString(queryAO));
        QueryByMerchantAndDateResAO queryByMerchantAndDateResAO = consumerRecordCardDao.queryByMerchantAndDate(reqAO);
        List<ConsumerRecordCard> cardConsumerRecordList = queryByMerchantAndDateResAO.getCardConsumerRecordList();
        List<CardConsumerRecordAO> cardConsumerRecordAOS = new ArrayList<>();
        // A null or empty list yields an empty record list, while the total is still taken
        // unchanged from the DAO result.
        if (Objects.nonNull(cardConsumerRecordList) && !cardConsumerRecordList.isEmpty()) {
            for (ConsumerRecordCard consumerRecordCard : cardConsumerRecordList) {
                CardConsumerRecordAO cardConsumerRecordAO = JSONUtils.beanToBean(consumerRecordCard, CardConsumerRecordAO.class);
                // The response id comes from the document's kid and replaces whatever beanToBean
                // put there.
                cardConsumerRecordAO.setId(consumerRecordCard.getKid());
                cardConsumerRecordAOS.add(cardConsumerRecordAO);
            }
        }
        CardConsumerRecordQueryResAO cardConsumerRecordQueryResAO = new CardConsumerRecordQueryResAO();
        cardConsumerRecordQueryResAO.setCardConsumerRecordList(cardConsumerRecordAOS);
        cardConsumerRecordQueryResAO.setTotal(queryByMerchantAndDateResAO.getTotal());
        return cardConsumerRecordQueryResAO;
    }

    @Override
    public List<BillRecordExcelRow> getBillRecordExcelRows(ExportCardRecordsReqAO exportCardRecordsReqAO) {
        // The DAO selects the records, and rows are built in the order it returns them, one row
        // per record.
        List<ConsumerRecordCard> consumerRecordCards = consumerRecordCardDao.findByKidsAndMerchantKidAndMonthWithType(exportCardRecordsReqAO);
        if (consumerRecordCards != null && !consumerRecordCards.isEmpty()) {
            List<BillRecordExcelRow> rows = new ArrayList<>(consumerRecordCards.size());
            BillRecordExcelRow row;
            ConsumerRecordCard record;
            for (int i = 0; i < consumerRecordCards.size(); i++) {
                row = new BillRecordExcelRow();
                record = consumerRecordCards.get(i);
                // BillRecordUtils turns the special offer and discount into one text. It also
                // turns the type plus consumer type into a TradeType, which supplies both the info
                // text and the record type column.
                row.setSpecialAndDiscountInfo(BillRecordUtils.specialTypeAndDiscountInfo(record.getSpecialOffer(), record.getDiscount()));
                BillRecordUtils.TradeType tradeType = new BillRecordUtils(record.getType(),record.getConsumerType()).getTradeType();
                row.setInfo(tradeType.getConsumerType());
                row.setKid(record.getKid());
                // Each row gets a new formatter, so no SimpleDateFormat instance is shared; that
                // class is not thread-safe.
                row.setCreateTime(new SimpleDateFormat(DateUtils.YYYY_MM_DD_HH_MM_SS).format(record.getCreateTime()));
                row.setRecordType(tradeType.getRecordType());
                row.setSetMealKid(record.getUserSetMealKid());
                // Missing operator or card-holder names fall back to the text 实体卡, and missing
                // gift, stored or remaining amounts become 0, so none of these columns is null.
                row.setSetMealEnjoyment(Optional.ofNullable(record.getOperatorUserName()).orElse("实体卡"));
                row.setSetMealOwner(Optional.ofNullable(record.getUserCardName()).orElse("实体卡"));
                row.setGiveMoney(Optional.ofNullable(record.getGiveMoney()).orElse(new BigDecimal(0.0)).toString());
                row.setStoreMoney(Optional.ofNullable(record.getMoney()).orElse(new BigDecimal(0.0)).toString());
                row.setSurplusMoney(Optional.ofNullable(record.getSurplusMoney()).orElse(new BigDecimal(0.0)).toString());
                rows.add(row);
            }
            return rows;
        } else {
            // A null or empty DAO result gives an empty mutable list, not null.
            return new ArrayList<>();
        }
    }

}
