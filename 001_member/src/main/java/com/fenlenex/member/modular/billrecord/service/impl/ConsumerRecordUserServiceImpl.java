/*
 * Writes and reads per-user consumption records through the DAO. save stores the record under the
 * operator and, when the card owner is someone else, saves it again under the card owner;
 * queryUserRecord works out the month and a default sort before querying.
 */
package com.fenlenex.member.modular.billrecord.service.impl;

import com.fenlenex.framework.utils.DateUtils;
import com.fenlenex.member.modular.billrecord.ato.RecordAO;
import com.fenlenex.member.modular.billrecord.ato.UserRecordReqAO;
import com.fenlenex.member.modular.billrecord.ato.UserRecordResAO;
import com.fenlenex.member.modular.billrecord.domain.ConsumerRecordUser;
import com.fenlenex.member.modular.billrecord.mongo.ConsumerRecordUserDao;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordUserService;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConsumerRecordUserServiceImpl implements ConsumerRecordUserService {


    private static final Logger LOGGER = LoggerFactory.getLogger(ConsumerRecordUserServiceImpl.class);
    @Autowired
    private ConsumerRecordUserDao consumerRecordUserDao;

    @Override
    public void save(RecordAO consumerRecordUser, Date date) {
        // Set before the property copy so the stored record carries the card owner's kid as its
        // table key.
        consumerRecordUser.setTableUserKid(consumerRecordUser.getUserCardKid());
        ConsumerRecordUser recordUser=new ConsumerRecordUser();
        BeanUtils.copyProperties(consumerRecordUser,recordUser);
        recordUser.setUserKidAboutTable(consumerRecordUser.getOperatorUserKid());
        //保存操作者数据
        consumerRecordUserDao.save(recordUser,date);

        // The operator kid must be non-null. When operator and card owner match, only one record
        // is written; otherwise the same object is re-keyed and saved a second time.
        if(!consumerRecordUser.getOperatorUserKid().equals(consumerRecordUser.getUserCardKid())){
            recordUser.setUserKidAboutTable(consumerRecordUser.getUserCardKid());
            consumerRecordUserDao.save(recordUser,date);
        }
    }

    @Override
    public List<UserRecordResAO> queryUserRecord(UserRecordReqAO userRecordReqAO) {

        Date date = new Date();
        // If parsing nowMonth with the DateUtils.YYYYMM pattern throws, the error is only logged
        // and the current time set above is used instead.
        try {
            date = DateUtils.getDateTime(userRecordReqAO.getNowMonth(), DateUtils.YYYYMM);
        } catch (Exception e) {
            LOGGER.error("查询用户卡套餐账单时间异常", e);
        }

        // Writes the default back into the caller's request, so a blank order becomes newest first
        // by createTime.
        if(StringUtils.isBlank(userRecordReqAO.getOrder())){
            userRecordReqAO.setOrder("createTime desc");
        }

        return consumerRecordUserDao.queryUserRecord(userRecordReqAO, date);
    }
}
