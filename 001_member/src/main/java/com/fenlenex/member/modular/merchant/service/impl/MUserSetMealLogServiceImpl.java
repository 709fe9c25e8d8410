/*
 * Records a user's set meal change as before and after JSON snapshots: the recharge and exchange
 * save overloads each take the user kid, user set meal kid and both JSON strings from their result
 * object and pass them to addUserMealLog, which builds a TUserSetMealLog and inserts it.
 */
package com.fenlenex.member.modular.merchant.service.impl;

import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.dservice.DUserSetMealLogService;
import com.fenlenex.member.modular.merchant.service.MUserSetMealLogService;
import com.fenlenex.member.modular.user.ato.ExchangeResAo;
import com.fenlenex.member.modular.user.ato.RechargeResAO;
import com.fenlenex.member.pojo.TUserSetMealLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MUserSetMealLogServiceImpl implements MUserSetMealLogService {

    @Autowired
    private DUserSetMealLogService userSetMealLogService;

    @Override
    public boolean save(RechargeResAO rechargeResAO) {
        return addUserMealLog(rechargeResAO.getUserKid(), rechargeResAO.getUserSetMealKid(),rechargeResAO.getBeforeJson(), rechargeResAO.getNowJson());
    }

    @Override
    public boolean save(ExchangeResAo exchangeResAo) {
        return addUserMealLog(exchangeResAo.getUserKid(), exchangeResAo.getUserSetMealKid(),exchangeResAo.getBeforeJson(), exchangeResAo.getNowJson());
    }

    /**
     * EntityUtils.init runs before the four fields are set, the JSON strings are stored unchanged,
     * and the insert result is returned.
     */
    private boolean addUserMealLog(String userKid, String userSetMealKid, String beforeJson, String nowJson) {
        // 记录变更前后的用户套餐信息
        TUserSetMealLog userSetMealLog = new TUserSetMealLog();
        EntityUtils.init(userSetMealLog);
        userSetMealLog.setUserKid(userKid);
        userSetMealLog.setUserSetMealKid(userSetMealKid);
        userSetMealLog.setBeforeJson(beforeJson);
        userSetMealLog.setNowJson(nowJson);

        return userSetMealLogService.insert(userSetMealLog);
    }
}
