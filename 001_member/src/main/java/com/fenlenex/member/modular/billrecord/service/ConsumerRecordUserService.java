/*
 * Declares the user-side bill operations: saving a back-office bill record with its date, and
 * querying a person's bill records into a list of response objects.
 */
package com.fenlenex.member.modular.billrecord.service;

import com.fenlenex.member.modular.billrecord.ato.RecordAO;
import com.fenlenex.member.modular.billrecord.ato.UserRecordReqAO;
import com.fenlenex.member.modular.billrecord.ato.UserRecordResAO;

import java.util.Date;
import java.util.List;

public interface ConsumerRecordUserService {

    /***
     * 人员管理后台账单记录保存
     * @param consumerRecordUser
     * @param date
     */
    void save(RecordAO consumerRecordUser, Date date);

    /**
     * 人员账单查询
     * @param userRecordReqAO req
     * @return
     */
    List<UserRecordResAO> queryUserRecord(UserRecordReqAO userRecordReqAO);
}
