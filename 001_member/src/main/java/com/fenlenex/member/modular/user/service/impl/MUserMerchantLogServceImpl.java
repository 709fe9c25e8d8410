/*
 * Records one merchant-operation log row per call. It fills the user, the operation type, the
 * detail type and the remark, stores the option data as fastjson JSON text, and returns whatever
 * the data-layer insert reports.
 */
package com.fenlenex.member.modular.user.service.impl;

import com.alibaba.fastjson.JSON;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.dservice.DUserMerchantLogService;
import com.fenlenex.member.modular.user.ato.OptionData;
import com.fenlenex.member.modular.user.service.MUserMerchantLogServce;
import com.fenlenex.member.pojo.TUserMerchantLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MUserMerchantLogServceImpl implements MUserMerchantLogServce {

    @Autowired
    private DUserMerchantLogService userMerchantLogService;


    /**
     * The return value is the data service's insert result, so the caller learns whether the row
     * was stored.
     */
    @Override
    public boolean insert(String userKid, String operateType, String detailType, OptionData data, String remark) {
        TUserMerchantLog userMerchantLog = new TUserMerchantLog();
        EntityUtils.init(userMerchantLog);
        userMerchantLog.setUserKid(userKid);
        userMerchantLog.setOperateType(operateType);
        userMerchantLog.setDetailType(detailType);
        userMerchantLog.setDetailData(JSON.toJSONString(data));
        userMerchantLog.setDetailRemark(remark);
        return userMerchantLogService.insert(userMerchantLog);
    }
}
