package com.fenlenex.member.dservice;

import com.fenlenex.member.em.merchant.JKYMerchantSettingTypeEnum;
import com.fenlenex.member.em.merchant.ProgressiveRuleEnum;
import com.fenlenex.member.modular.user.ato.DisCountLevelAO;
import com.fenlenex.member.pojo.TMerchantSetting;

import java.util.List;

/**
 * Settings are grouped by merchant kid. hasChargingFunction returns an int rather than a boolean.
 */
public interface DMerchantSettingService {

    /**
     * Returns the single setting of one type for the merchant; the list methods below return
     * several.
     */
    TMerchantSetting getSettingByKidAndType(String merchantKid, JKYMerchantSettingTypeEnum type);

    /**
     * 根据商户id查询
     * @param merchantKid
     * @return
     */
    List<TMerchantSetting> getMerchantSettingByMerchantKid(String merchantKid);

    /**
     * 根据商户id查询
     * @param merchantKid
     * @return
     */
    List<TMerchantSetting> getMerchantSettingByMerchantKidWithOut4(String merchantKid);

    /**
     * 按员工自定义收款查询
     * @param merchantKid
     * @return
     */
    List<TMerchantSetting> getMerchantSettingByMerchantKidWithCustomize(String merchantKid);

    /**
     * 根据商户id验证 和查询
     * @param merchantKid
     * @return
     */
    List<DisCountLevelAO> getLevelOrder(String merchantKid);

    /**
     * 根据商户id 和规则查询
     * @param merchantKid
     * @param rule
     * @return
     */
    List<DisCountLevelAO> getLevelOrderWithType(String merchantKid,ProgressiveRuleEnum rule);

    /**
     * 批量插入
     * @param tMerchantSettingList
     * @return
     */
    boolean batchInsert(List<TMerchantSetting> tMerchantSettingList);


    /**
     * 验证是否收费
     * @param merchantKid
     * @param code
     * @return
     */
    int hasChargingFunction(String merchantKid, String code, Integer enable);

    /**
     * 批量修改
     * @param tMerchantSettingList
     * @return
     */
    boolean batchUpdate(List<TMerchantSetting> tMerchantSettingList);

    /**
     * 删除
     * @param merchantKid
     * @return
     */
    boolean delMerchantByKid(String merchantKid);


    /**
     * 修改
     * @param tMerchantSetting
     * @return
     */
    boolean updateByKid(TMerchantSetting tMerchantSetting);

    /**
     * Matches on both kid and code, where updateByKid takes only the kid path.
     */
    boolean updateByKidAndCode(TMerchantSetting tMerchantSetting);
}
