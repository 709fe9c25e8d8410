/*
 * Saves and pages user bill records in MongoDB through the "userMongoTemplate" bean. Records are
 * held in per-user, per-period collections named by ConsumerRecordUser.getTableName. save names
 * the collection from the record's getUserKidAboutTable(), while queryUserRecord names it from the
 * request's getUserKid(). A query only finds saved records when that kid and the date match.
 */
package com.fenlenex.member.modular.billrecord.mongo.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.utils.JSONUtils;
import com.fenlenex.member.modular.billrecord.ato.UserRecordReqAO;
import com.fenlenex.member.modular.billrecord.ato.UserRecordResAO;
import com.fenlenex.member.modular.billrecord.domain.ConsumerRecordUser;
import com.fenlenex.member.modular.billrecord.mongo.ConsumerRecordUserDao;
import com.fenlenex.member.utils.MongoUtils;
import com.fenlenex.mongo.dao.impl.MongoBaseDaoImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

@Repository
public class ConsumerRecordUserDaoImpl extends MongoBaseDaoImpl<ConsumerRecordUser> implements ConsumerRecordUserDao {

    /**
     * 注入mongodb client
     */
    @Autowired
    public ConsumerRecordUserDaoImpl(@Qualifier("userMongoTemplate") MongoTemplate mongoTemplate) {
        // Sets the inherited template, so this DAO and its inherited paging helpers use the user
        // database.
        super.mongoTemplate = mongoTemplate;
    }

    /**
     * 保存用户账单记录
     */
    @Override
    public void save(ConsumerRecordUser recordUser, Date date) {
        // The target collection depends on both the record's user kid and the date passed in, not
        // on any date field of the record.
        mongoTemplate.save(recordUser, ConsumerRecordUser.getTableName(recordUser.getUserKidAboutTable(), date));
    }

    @Override
    public List<UserRecordResAO> queryUserRecord(UserRecordReqAO userRecordReqAO, Date date) {
        List<Criteria> criterias = new ArrayList<>();
        criterias.add(Criteria.where("state").is(DataStateEnum.NORMAL.getState()));
        // No user condition is added; the choice of collection alone limits the results to that
        // user.
        MongoUtils.addTypeAndConsumerType(criterias, userRecordReqAO.getTypes(), userRecordReqAO.getConsumerTypes());
        Criteria criteria = new Criteria();
        if (!criterias.isEmpty()) {
            criteria = new Criteria().andOperator(criterias.toArray(new Criteria[criterias.size()]));
        }
        // The request object is passed to the inherited pageForBeanList as the paging input.
        // Results are converted with JSONUtils.listToList; a null or empty page gives a new empty
        // list.
        List<ConsumerRecordUser> consumerRecordUsers = pageForBeanList(new Query(criteria), userRecordReqAO, ConsumerRecordUser.getTableName(userRecordReqAO.getUserKid(), date));
        if (consumerRecordUsers != null && !consumerRecordUsers.isEmpty()) {
            return JSONUtils.listToList(consumerRecordUsers, UserRecordResAO.class);
        }
        return new ArrayList<>();
    }
}
