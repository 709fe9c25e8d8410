package com.fenlenex.member.modular.billrecord.mongo;

import com.fenlenex.member.modular.billrecord.ato.UserRecordReqAO;
import com.fenlenex.member.modular.billrecord.ato.UserRecordResAO;
import com.fenlenex.member.modular.billrecord.domain.ConsumerRecordUser;
import com.fenlenex.mongo.dao.MongoBaseDao;

import java.util.Date;
import java.util.List;

/**
 * Data access for a user's own bill records.
 */
public interface ConsumerRecordUserDao extends MongoBaseDao<ConsumerRecordUser> {
    void save(ConsumerRecordUser consumerRecordUser, Date time);

    /**
     * Lists a user's records from the monthly collection the given date falls in.
     */
    List<UserRecordResAO> queryUserRecord(UserRecordReqAO userRecordReqAO, Date date);

}
