/*
 * Reads, writes, sums and drops merchant bill records in MongoDB through the
 * "merchantMongoTemplate" bean. Records are not kept in one collection: each call builds a
 * collection name with ConsumerRecordMerchant.getTableName from a merchant kid and a period, given
 * as a Date, LocalDate or month string. A record can only be found with the same merchant kid and
 * period it was saved under. Most reads add a state == NORMAL condition. The list queries build a
 * list of Criteria, let MongoUtils add type and consumer-type conditions, and join them with one
 * $and.
 */
package com.fenlenex.member.modular.billrecord.mongo.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.exception.SystemException;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.framework.utils.DateUtils;
import com.fenlenex.member.modular.billrecord.ato.DayFieldSumInfoAO;
import com.fenlenex.member.modular.billrecord.ato.ListMerchantConsumerRecordAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantCheckedAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantConsumerRecordAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantConsumerRecordQueryAO;
import com.fenlenex.member.modular.billrecord.domain.ConsumerRecordMerchant;
import com.fenlenex.member.modular.billrecord.mongo.ConsumerRecordMerchantDao;
import com.fenlenex.member.utils.MongoUtils;
import com.fenlenex.member.utils.ReflectUtils;
import com.fenlenex.mongo.dao.impl.MongoBaseDaoImpl;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.aggregation.Aggregation;
import org.springframework.data.mongodb.core.aggregation.AggregationResults;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

/**
 * 商户 账单模型
 */
@Repository
public class ConsumerRecordMerchantDaoImpl extends MongoBaseDaoImpl<ConsumerRecordMerchant> implements ConsumerRecordMerchantDao {
    /**
     * Only the two daily-sum methods use this logger, to record exceptions they catch before
     * returning null.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ConsumerRecordMerchantDaoImpl.class);
    //mongo 连接对象
    @Autowired
    public ConsumerRecordMerchantDaoImpl(@Qualifier("merchantMongoTemplate") MongoTemplate mongoTemplate) {
        // Sets the template inherited from MongoBaseDaoImpl. The qualifier picks the merchant
        // database bean, so every query here, and the inherited paging helpers, run against it.
        super.mongoTemplate = mongoTemplate;
    }

    /**
     * 通过code 查询当前账单信息
     *
     * @param payCode 扫码確定碼
     * @return
     */
    @Override
    public ConsumerRecordMerchant findByCode(String payCode, String merchantKid, Date date) {
        // Only records whose state is NORMAL are matched, and only in the one collection named
        // from merchantKid and date.
        Query query = new Query().addCriteria(Criteria.where("state").is(DataStateEnum.NORMAL.getState()));
        // Both conditions sit on one Query, so a record must match both. findOne gives null when
        // nothing matches, or when the named collection does not exist.
        query.addCriteria(Criteria.where("code").is(payCode));
        // The collection comes from the merchantKid and date arguments, not from the record, so a
        // lookup must use the same pair the record was saved with.
        return mongoTemplate.findOne(query, ConsumerRecordMerchant.class, ConsumerRecordMerchant.getTableName(merchantKid, date));
    }

    /**
     * 存入账单
     *
     * @param consumerRecordMerchant
     */
    @Override
    public void save(ConsumerRecordMerchant consumerRecordMerchant, Date date) {
        // The collection name comes from the record's own theTableName(date). saveMerchant instead
        // names it from an explicit merchantKid. MongoTemplate.save inserts a new document or
        // replaces the one with the same id.
        mongoTemplate.save(consumerRecordMerchant, consumerRecordMerchant.theTableName(date));
    }

    /**
     * 存放商户账单
     *
     * @param consumerRecordMerchant
     */
    @Override
    public void saveMerchant(String merchantKid, ConsumerRecordMerchant consumerRecordMerchant, Date date) {
        // The record is stored under merchantKid's collection for that date, whatever merchant the
        // record itself names. This lets one record be filed under a given merchant kid.
        mongoTemplate.save(consumerRecordMerchant, ConsumerRecordMerchant.getTableName(merchantKid, date));
    }

    /**
     * 条件查询 账单记录
     *
     * @param queryAO 查询条件
     * @return
     */
    @Override
    public ListMerchantConsumerRecordAO findByQuery(MerchantConsumerRecordQueryAO queryAO) {
        ListMerchantConsumerRecordAO listMerchantConsumerRecordAO=new ListMerchantConsumerRecordAO();
        List<Criteria> criterias = new ArrayList<>();
        criterias.add(Criteria.where("state").is(DataStateEnum.NORMAL.getState()));
        // A non-blank sub-merchant kid takes the place of the merchant kid in the filter. The
        // collection, though, is still chosen from getMerchantKid() and getMonth().
        if (StringUtils.isNotBlank(queryAO.getSubMerchantKid())) {
            criterias.add(Criteria.where("merchantKid").is(queryAO.getSubMerchantKid()));
        }else {
            criterias.add(Criteria.where("merchantKid").is(queryAO.getMerchantKid()));
        }
        // The set-meal filter is applied only when a kid is given; a blank value means all set
        // meals.
        if(StringUtils.isNotBlank(queryAO.getSetMealKid())){
            criterias.add(Criteria.where("userSetMealKid").is(queryAO.getSetMealKid()));
        }
        // Both days are parsed with the DateUtils.YYYYMMDD pattern. A blank or badly formatted day
        // makes LocalDate.parse throw DateTimeParseException, which is not caught here.
        LocalDateTime startTime = LocalDate.parse(queryAO.getStartDay(), DateTimeFormatter.ofPattern(DateUtils.YYYYMMDD)).atStartOfDay();
        LocalDateTime stopTime = LocalDate.parse(queryAO.getStopDay(), DateTimeFormatter.ofPattern(DateUtils.YYYYMMDD)).plusDays(1).atStartOfDay();
        // The window runs from midnight of startDay up to, but not including, midnight at the end
        // of stopDay. A stopDay of D gives stopTime of midnight starting D+1.
        criterias.add(Criteria.where("createTime").lt(stopTime).gte(startTime));
        MongoUtils.addTypeAndConsumerType(criterias, queryAO.getTypes(), queryAO.getConsumerTypes());
        Criteria criteria = new Criteria();
        if (!criterias.isEmpty()) {
            // andOperator wraps every collected condition in a single $and, so a record must meet
            // all of them.
            criteria = new Criteria().andOperator(criterias.toArray(new Criteria[criterias.size()]));
        }
        Query query = new Query(criteria);
        // queryAO is passed as the paging input to the inherited pageForBeanPage. Its rows become
        // the result list and its total is copied over unchanged.
        Page<ConsumerRecordMerchant> consumerRecordMerchantPage = pageForBeanPage(query, queryAO, ConsumerRecordMerchant.getTableName(queryAO.getMerchantKid(), queryAO.getMonth()));
        List<ConsumerRecordMerchant> consumerRecordMerchants = consumerRecordMerchantPage.getRows();
        List<MerchantConsumerRecordAO> merchantConsumerRecordAOS = new ArrayList<>();
        // A null or empty page leaves the empty list made above, so callers always get a non-null
        // list.
        if (consumerRecordMerchants != null && !consumerRecordMerchants.isEmpty()) {
            merchantConsumerRecordAOS = new ArrayList<>(consumerRecordMerchants.size());
            for (int i = 0; i < consumerRecordMerchants.size(); i++) {
                MerchantConsumerRecordAO merchantConsumerRecordAO = new MerchantConsumerRecordAO();
                BeanUtils.copyProperties(consumerRecordMerchants.get(i), merchantConsumerRecordAO);
                // Runs after copyProperties, so the AO's id is always the record's kid, whatever
                // id value was copied.
                merchantConsumerRecordAO.setId(consumerRecordMerchants.get(i).getKid());
                merchantConsumerRecordAOS.add(merchantConsumerRecordAO);
            }
        }
        listMerchantConsumerRecordAO.setTotal(consumerRecordMerchantPage.getTotal());
        listMerchantConsumerRecordAO.setMerchantConsumerRecordAOList(merchantConsumerRecordAOS);
        return listMerchantConsumerRecordAO;
    }

    @Override
    public AggregationResults<DayFieldSumInfoAO> getTodaysSumByType(String merchantKid, String field) {

        LocalDate now = LocalDate.now();
        try {
            // Each bound is built from LocalDate.toString() plus " 00:00:00" and parsed by
            // DateUtils. "Today" is the JVM's default-zone date.
            Date startTime = DateUtils.getDateTime(now.toString() + " 00:00:00", DateUtils.YYYY_MM_DD_HH_MM_SS);
            Date endTime = DateUtils.getDateTime(now.plusDays(1).toString() + " 00:00:00", DateUtils.YYYY_MM_DD_HH_MM_SS);
            // This has no merchantKid filter, so every NORMAL record in the merchant's collection
            // for today is summed. The window is from 00:00:00 up to the next midnight.
            Criteria criteria = Criteria.where("state").is(DataStateEnum.NORMAL.getState()).and("createTime").gte(startTime).lt(endTime);
            // Groups the matched records by "type" and sums the field named by the caller into
            // "sum", giving one row per type present today.
            Aggregation aggregation = Aggregation.newAggregation(
                    Aggregation.match(criteria),
                    Aggregation.group("type").sum(field).as("sum")
            );
            // The collection is today's collection for merchantKid, so records filed under another
            // period are never summed.
            String tabName = ConsumerRecordMerchant.getTableName(merchantKid, now);
            return mongoTemplate.aggregate(aggregation, tabName, DayFieldSumInfoAO.class);
        } catch (SystemException e) {
            LOGGER.error("汇总查询今日交易信息异常", e);
        }

        return null;
    }

    /**
     * 汇总
     *
     * @param merchantKid
     * @param field
     * @return
     */
    @Override
    public Map<Integer, BigDecimal> getTodaysSumByTypeWithOut(String merchantKid, String field) {
        try {
            LocalDate now = LocalDate.now();
            Date startTime = DateUtils.getDateTime(now.toString() + " 00:00:00", DateUtils.YYYY_MM_DD_HH_MM_SS);
            Date endTime = DateUtils.getDateTime(now.plusDays(1).toString() + " 00:00:00", DateUtils.YYYY_MM_DD_HH_MM_SS);
            // Unlike getTodaysSumByType, this filters by merchantKid. The window is from 00:00:00
            // up to the next midnight.
            Criteria criteria = Criteria.where("state").is(DataStateEnum.NORMAL.getState()).and("merchantKid").is(merchantKid).and("createTime").gte(startTime).lt(endTime);
            String tabName = ConsumerRecordMerchant.getTableName(merchantKid, now);
            // Loads every matching record into memory and sums in Java, rather than aggregating in
            // the database.
            List<ConsumerRecordMerchant> consumerRecordMerchants = mongoTemplate.find(new Query(criteria), ConsumerRecordMerchant.class, tabName);
            Map<Integer, BigDecimal> sum = new HashMap<>();
            if (consumerRecordMerchants != null && !consumerRecordMerchants.isEmpty()) {
                for (ConsumerRecordMerchant consumerRecordMerchant : consumerRecordMerchants) {
                    // The field is read by name through ReflectUtils and cast to BigDecimal. A
                    // field of another type makes the cast throw, which the catch below turns into
                    // a null result.
                    BigDecimal value = (BigDecimal) ReflectUtils.getValue(consumerRecordMerchant, field);
                    BigDecimal bigDecimal = sum.get(consumerRecordMerchant.getType());
                    // Keeps a running total per type. For example, type 1 records of 10 and 5 and
                    // a type 2 record of 3 give {1=15, 2=3}.
                    if (Objects.nonNull(bigDecimal)) {
                        sum.put(consumerRecordMerchant.getType(), bigDecimal.add(value));
                    } else {
                        sum.put(consumerRecordMerchant.getType(), value);
                    }
                }
            }
            return sum;
        } catch (Exception e) {
            LOGGER.error("汇总查询今日交易信息异常", e);
            return null;
        }
    }

    /**
     * 通过kid列表查询
     *
     * @param kids
     * @return
     */
    @Override
    public List<ConsumerRecordMerchant> findByKids(List<String> kids, String merchantKid, String month) {
        Query query = new Query().addCriteria(Criteria.where("state").is(DataStateEnum.NORMAL.getState()));
        // An $in over kids: an empty list matches no record.
        query.addCriteria(Criteria.where("kid").in(kids));
        // Newest first. The collection is picked from merchantKid and the month string.
        query.with(Sort.by(Sort.Direction.DESC, "createTime"));
        return mongoTemplate.find(query, ConsumerRecordMerchant.class, ConsumerRecordMerchant.getTableName(merchantKid, month));
    }

    /**
     * 输入商户kid列表和商户kid信息，月份 查询账单
     *
     * @param merchantCheckedAO
     * @return
     */
    @Override
    public List<ConsumerRecordMerchant> findByKidsAndMerchantKidAndMonthWithType(MerchantCheckedAO merchantCheckedAO) {
        List<Criteria> criterias = new ArrayList<>();
        criterias.add(Criteria.where("state").is(DataStateEnum.NORMAL.getState()));
        // Matches by record kid, within the one collection named from the AO's merchant kid and
        // month; there is no date-range condition.
        criterias.add(Criteria.where("kid").in(merchantCheckedAO.getKids()));
        MongoUtils.addTypeAndConsumerType(criterias, merchantCheckedAO.getTypes(), merchantCheckedAO.getConsumerTypes());
        Criteria criteria = new Criteria();
        if (!criterias.isEmpty()) {
            criteria = new Criteria().andOperator(criterias.toArray(new Criteria[criterias.size()]));
        }
        Query query = new Query(criteria);
        query.with(Sort.by(Sort.Direction.DESC, "createTime"));
        return mongoTemplate.find(query, ConsumerRecordMerchant.class, ConsumerRecordMerchant.getTableName(merchantCheckedAO.getMerchantKid(), merchantCheckedAO.getMonth()));
    }

    @Override
    public boolean delMerchantAll(String merchantKid) {
        // Every period's collection of this merchant (the names getTableName gives it) is dropped.
        // The method returns true whatever the outcome.
        String prefix = ConsumerRecordMerchant.getTableName(merchantKid, "");
        // Lists every collection name in the merchant database and drops each one starting with
        // the prefix.
        mongoTemplate.getCollectionNames().stream().filter(name -> name.startsWith(prefix)).forEach(mongoTemplate::dropCollection);
        return true;
    }


    @Override
    public ConsumerRecordMerchant queryUserMerchantBill(String merchantKid, String orderNo) {
        // orderNo is matched against the record's kid field.
        Criteria criteria = Criteria.where("state").is(DataStateEnum.NORMAL.getState()).and("merchantKid").is(merchantKid).and("kid").is(orderNo);
        // Only today's collection is searched, so a bill saved under another date gives null.
        String tabName = ConsumerRecordMerchant.getTableName(merchantKid, LocalDate.now());
        return mongoTemplate.findOne(new Query(criteria), ConsumerRecordMerchant.class, tabName);
    }
}
