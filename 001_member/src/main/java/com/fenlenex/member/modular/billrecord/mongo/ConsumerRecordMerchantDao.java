package com.fenlenex.member.modular.billrecord.mongo;

import com.fenlenex.member.modular.billrecord.ato.DayFieldSumInfoAO;
import com.fenlenex.member.modular.billrecord.ato.ListMerchantConsumerRecordAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantCheckedAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantConsumerRecordQueryAO;
import com.fenlenex.member.modular.billrecord.domain.ConsumerRecordMerchant;
import com.fenlenex.mongo.dao.MongoBaseDao;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.data.mongodb.core.aggregation.AggregationResults;

/**
 * Data access for merchant bill records. Most reads and writes also take a time value alongside
 * the merchant and record keys.
 */
public interface ConsumerRecordMerchantDao extends MongoBaseDao<ConsumerRecordMerchant> {
    /**
     * Looks up one merchant record by pay code, in the collection of the merchant kid and the given date.
     */
    ConsumerRecordMerchant findByCode(String payCode, String merchantKid, Date date);

    void save(ConsumerRecordMerchant merchantBill, Date time);
    void saveMerchant(String merchantKid, ConsumerRecordMerchant merchantBill, Date time);

    ListMerchantConsumerRecordAO findByQuery(MerchantConsumerRecordQueryAO merchantConsumerRecordQueryAO);

    /**
     * Sums the given field of today's records by type for a merchant, and returns the aggregation
     * result as it stands.
     */
    AggregationResults<DayFieldSumInfoAO> getTodaysSumByType(String merchantKid, String field);

    /**
     * Gives the same sums as getTodaysSumByType, but as a map keyed by type.
     */
    Map<Integer, BigDecimal> getTodaysSumByTypeWithOut(String merchantKid, String field);

    List<ConsumerRecordMerchant> findByKids(List<String> kids, String merchantKid, String month);

    List<ConsumerRecordMerchant> findByKidsAndMerchantKidAndMonthWithType(MerchantCheckedAO merchantCheckedAO);

    boolean delMerchantAll(String merchantKid);

    /**
     * 根据商户kid和用户kid查询自己的消费记录
     *
     * @param merchantKid
     * @param orderNo
     * @return
     */
    ConsumerRecordMerchant queryUserMerchantBill(String merchantKid, String orderNo);


}
