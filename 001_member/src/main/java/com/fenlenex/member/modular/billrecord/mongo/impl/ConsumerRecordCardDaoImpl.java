/*
 * Implements card-record storage on the "mealMongoTemplate" MongoTemplate, with each set-meal's
 * records in a collection named by ConsumerRecordCard.getTableName. Every query builds a list of
 * Criteria that begins with state NORMAL, adds its own filters, then ANDs them into one Criteria.
 * The paged queries hand that Criteria to the inherited pageForBeanPage, and the export-style
 * lookups call mongoTemplate.find sorted by createTime descending. Writes go to the collection
 * named by the record's own getTableName().
 */
package com.fenlenex.member.modular.billrecord.mongo.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.framework.utils.JSONUtils;
import com.fenlenex.member.modular.billrecord.ato.CardBillRecordQueryReq;
import com.fenlenex.member.modular.billrecord.ato.CardConsumerRecordAO;
import com.fenlenex.member.modular.billrecord.ato.ExportCardRecordsReqAO;
import com.fenlenex.member.modular.billrecord.ato.ListCardBillRes;
import com.fenlenex.member.modular.billrecord.ato.QueryByMerchantAndDateReqAO;
import com.fenlenex.member.modular.billrecord.ato.QueryByMerchantAndDateResAO;
import com.fenlenex.member.modular.billrecord.domain.ConsumerRecordCard;
import com.fenlenex.member.modular.billrecord.mongo.ConsumerRecordCardDao;
import com.fenlenex.member.utils.MongoUtils;
import com.fenlenex.mongo.dao.impl.MongoBaseDaoImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class ConsumerRecordCardDaoImpl extends MongoBaseDaoImpl<ConsumerRecordCard> implements ConsumerRecordCardDao {

    /**
     * Stores the qualified template in the inherited field that every method here reads, so the
     * correct template must be the one injected.
     */
    @Autowired
    public ConsumerRecordCardDaoImpl(@Qualifier("mealMongoTemplate")MongoTemplate mongoTemplate) {
        super.mongoTemplate = mongoTemplate;
    }

    @Override
    public ConsumerRecordCard save(ConsumerRecordCard consumerRecordCard) {
        // MongoTemplate.save inserts, or replaces a document with the same id, in the collection
        // the record itself names.
        mongoTemplate.save(consumerRecordCard, consumerRecordCard.getTableName());

        return consumerRecordCard;
    }

    @Override
    public ListCardBillRes findAll(CardBillRecordQueryReq queryReq) {

        List<Criteria> criterias = new ArrayList<Criteria>();
        // The list always holds the state condition, so the empty check below always passes and
        // this blank Criteria is replaced.
        Criteria criteria = new Criteria();

        criterias.add(Criteria.where("state").is(DataStateEnum.NORMAL.getState()));
        // Passes the list so the helper can append conditions built from the request's types and
        // consumer types.
        MongoUtils.addTypeAndConsumerType(criterias, queryReq.getTypes(), queryReq.getConsumerTypes());

        if (!criterias.isEmpty()) {
            criteria = new Criteria().andOperator(criterias.toArray(new Criteria[criterias.size()]));
        }

        // Pages over the collection for the request's set-meal kid; no sort is added here.
        Page<ConsumerRecordCard> consumerRecordCardPage = pageForBeanPage(new Query(criteria), queryReq,ConsumerRecordCard.getTableName(queryReq.getSetMealKid()));

        ListCardBillRes listCardBillResAO = new ListCardBillRes();

        // A zero total skips the conversion and returns an empty list, so callers never receive
        // null rows. Otherwise rows are mapped to CardConsumerRecordAO.
        if (consumerRecordCardPage.getTotal() == 0L) {
            listCardBillResAO.setConsumerRecordAOList(new ArrayList<CardConsumerRecordAO>());
        } else {
            listCardBillResAO.setConsumerRecordAOList(JSONUtils.listToList(consumerRecordCardPage.getRows(), CardConsumerRecordAO.class));
        }
        listCardBillResAO.setTotal(consumerRecordCardPage.getTotal());

        return listCardBillResAO;
    }

    @Override
    public ListCardBillRes findMonth(CardBillRecordQueryReq queryReq) {

        List<Criteria> criterias = new ArrayList<Criteria>();
        criterias.add(Criteria.where("state").is(DataStateEnum.NORMAL.getState()));
        // The range is half-open, inclusive at start and exclusive at end. With a start at one
        // month's first instant and an end at the next month's first instant, a record stamped
        // exactly at the end belongs only to the next month.
        criterias.add(Criteria.where("createTime").gte(queryReq.getStartTime()).lt(queryReq.getEndTime()));
        MongoUtils.addTypeAndConsumerType(criterias, queryReq.getTypes(), queryReq.getConsumerTypes());

        Criteria criteria = new Criteria();
        if (!criterias.isEmpty()) {
            criteria = new Criteria().andOperator(criterias.toArray(new Criteria[criterias.size()]));
        }

        Page<ConsumerRecordCard> consumerRecordCardPage = pageForBeanPage(new Query(criteria), queryReq,ConsumerRecordCard.getTableName(queryReq.getSetMealKid()));

        ListCardBillRes listCardBillResAO = new ListCardBillRes();

        if (consumerRecordCardPage.getTotal() == 0L) {
            listCardBillResAO.setConsumerRecordAOList(new ArrayList<CardConsumerRecordAO>());
        } else {
            listCardBillResAO.setConsumerRecordAOList(JSONUtils.listToList(consumerRecordCardPage.getRows(), CardConsumerRecordAO.class));
        }
        listCardBillResAO.setTotal(consumerRecordCardPage.getTotal());

        return listCardBillResAO;

    }

    @Override
    public QueryByMerchantAndDateResAO queryByMerchantAndDate(QueryByMerchantAndDateReqAO reqAO){
        List<Criteria> criterias = new ArrayList<Criteria>();
        criterias.add(Criteria.where("state").is(DataStateEnum.NORMAL.getState()));
        criterias.add(Criteria.where("merchantKid").is(reqAO.getMerchantKid()));

        // The set-meal filter is added only when the request carries one.
        if(Objects.nonNull(reqAO.getUserSetMealKid())){
            criterias.add(Criteria.where("userSetMealKid").is(reqAO.getUserSetMealKid()));
        }
        // Both bounds here are exclusive, unlike findMonth. Given only a stop date S, the
        // condition becomes createTime < S.
        Criteria timeCriteria = Criteria.where("createTime");
        boolean needAdd = false;
        if(Objects.nonNull(reqAO.getStartDate())){
            timeCriteria.gt(reqAO.getStartDate());
            needAdd = true;
        }
        if(Objects.nonNull(reqAO.getStopDate())){
            timeCriteria.lt(reqAO.getStopDate());
            needAdd = true;
        }
        // needAdd keeps a createTime key with no operator out of the query when neither date is
        // given.
        if(needAdd){
            criterias.add(timeCriteria);
        }
        MongoUtils.addTypeAndConsumerType(criterias, reqAO.getTypes(), reqAO.getConsumerTypes());

        Criteria criteria = new Criteria();
        if (!criterias.isEmpty()) {
            criteria = new Criteria().andOperator(criterias.toArray(new Criteria[criterias.size()]));
        }

        // Unlike findAll, the collection comes from the request's user set-meal kid, which is the
        // same value used as a filter above.
        Page<ConsumerRecordCard> consumerRecordCardPage = pageForBeanPage(new Query(criteria), reqAO,ConsumerRecordCard.getTableName(reqAO.getUserSetMealKid()));

        QueryByMerchantAndDateResAO queryByMerchantAndDateResAO = new QueryByMerchantAndDateResAO();

        if (consumerRecordCardPage.getTotal() == 0L) {
            queryByMerchantAndDateResAO.setCardConsumerRecordList(new ArrayList<ConsumerRecordCard>());
        } else {
            // Rows are returned as entities without conversion to another type.
            queryByMerchantAndDateResAO.setCardConsumerRecordList(consumerRecordCardPage.getRows());
        }
        queryByMerchantAndDateResAO.setTotal(consumerRecordCardPage.getTotal());

        return queryByMerchantAndDateResAO;
    }


    @Override
    public List<ConsumerRecordCard> findByKids(String userSetMealKid,List<String> billKidList) {

        // State and kid go into a single Criteria. An empty kid list matches nothing under $in,
        // and kids absent from the collection are simply left out.
        Query query = new Query().addCriteria(Criteria.where("state").is(DataStateEnum.NORMAL.getState()).and("kid").in(billKidList));

        // Newest records come first.
        query.with(Sort.by(Sort.Direction.DESC, "createTime"));

        return mongoTemplate.find(query, ConsumerRecordCard.class,ConsumerRecordCard.getTableName(userSetMealKid));
    }


    @Override
    public List<ConsumerRecordCard> findByKidsAndMerchantKidAndMonthWithType(ExportCardRecordsReqAO exportCardRecordsReqAO) {

        List<Criteria> criterias = new ArrayList<Criteria>();
        criterias.add(Criteria.where("state").is(DataStateEnum.NORMAL.getState()));
        // Restricts the export to the given bill kids; type filters may narrow it further.
        criterias.add(Criteria.where("kid").in(exportCardRecordsReqAO.getBillKidList()));
        MongoUtils.addTypeAndConsumerType(criterias, exportCardRecordsReqAO.getTypes(),exportCardRecordsReqAO.getConsumerTypes());

        Criteria criteria = new Criteria();
        if (!criterias.isEmpty()) {
            criteria = new Criteria().andOperator(criterias.toArray(new Criteria[criterias.size()]));
        }

        // The query has no paging, so every matching record is loaded at once.
        Query query = new Query(criteria);

        query.with(Sort.by(Sort.Direction.DESC, "createTime"));

        // Reads from the collection of the export request's user set-meal kid.
        return mongoTemplate.find(query, ConsumerRecordCard.class, ConsumerRecordCard.getTableName(exportCardRecordsReqAO.getUserSetMealKid()));
    }
}
