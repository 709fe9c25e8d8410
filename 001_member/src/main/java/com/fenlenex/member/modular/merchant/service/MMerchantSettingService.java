/*
 * Declares how a merchant's level settings are read and saved. It gives the full setting, level
 * order lists or maps filtered by a progressive rule, a single level, the default setting, and
 * whether charging is available.
 */
package com.fenlenex.member.modular.merchant.service;

import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.member.em.merchant.ProgressiveRuleEnum;
import com.fenlenex.member.modular.merchant.ato.GetSettingReqAO;
import com.fenlenex.member.modular.merchant.ato.MerchantLevelSettingAO;
import com.fenlenex.member.modular.merchant.ato.MerchantSetAO;
import com.fenlenex.member.modular.merchant.ato.MerchantSettingInfoAO;
import com.fenlenex.member.modular.merchant.ato.SaveResAO;
import com.fenlenex.member.modular.user.ato.DisCountLevelAO;
import com.fenlenex.member.modular.user.ato.SettingListAO;
import com.fenlenex.member.modular.user.ato.SettingMapAO;

import java.util.List;

public interface MMerchantSettingService {
    MerchantSettingInfoAO getSettingByKid(String merchantKid);

    /**
     * Overloaded with the next method: this one takes a request object and the other takes only a
     * merchant kid.
     */
    SettingListAO getSettingLevelOrder(GetSettingReqAO getSettingReqAO);

    SettingListAO getSettingLevelOrder(String merchantKid);

    SettingMapAO getSettingLevelOrderWithRule(String merchantKid, ProgressiveRuleEnum progressiveRuleEnum);

    List<DisCountLevelAO> getLevelOrder(String merchantKid, ProgressiveRuleEnum progressiveRuleEnum);

    boolean hasChargingFunction(String merchantKid);

    MerchantSetAO getDefaultMerchantSettingByMerchantKid(String merchantKid) throws BusinessException;

    SettingListAO getMerchantSettingByMerchantKid(String merchantKid);

    /**
     * The level is a primitive int, so a caller cannot pass null for it.
     */
    MerchantLevelSettingAO getSettingByLevel(String merchantKid,int level);

    /**
     * Takes the same SettingListAO shape that the level order lookups return, so a list that was
     * read can be edited and sent back.
     */
    SaveResAO saveSetting(SettingListAO setting) throws BusinessException;
}
