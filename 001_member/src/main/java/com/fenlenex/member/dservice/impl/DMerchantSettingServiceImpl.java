/*
 * Reads and writes a merchant's settings through TMerchantSettingMapper, keyed by merchant kid and
 * setting code. The customised listing takes the full code-sorted list and reorders it by a
 * comma-separated code list from MemberConfig. Batch writes succeed only when every element is
 * affected, single-row writes when at least one row changes. Some queries filter on the normal
 * state while others read rows in any state.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.config.MemberConfig;
import com.fenlenex.member.dservice.DMerchantSettingService;
import com.fenlenex.member.em.merchant.JKYMerchantSettingTypeEnum;
import com.fenlenex.member.em.merchant.ProgressiveRuleEnum;
import com.fenlenex.member.mapper.TMerchantSettingMapper;
import com.fenlenex.member.modular.user.ato.DisCountLevelAO;
import com.fenlenex.member.pojo.TMerchantSetting;
import com.fenlenex.member.pojo.TMerchantSettingExample;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DMerchantSettingServiceImpl implements DMerchantSettingService {

    @Autowired
    private TMerchantSettingMapper merchantSettingMapper;

    @Autowired
    private MemberConfig memberConfig;

    @Override
    public TMerchantSetting getSettingByKidAndType(String kid, JKYMerchantSettingTypeEnum settingType) {
        TMerchantSettingExample example = new TMerchantSettingExample();
        example.createCriteria().andMerchantKidEqualTo(kid).andCodeEqualTo(settingType.getType()).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TMerchantSetting> tMerchantSettings = merchantSettingMapper.selectByExample(example);
        return Objects.nonNull(tMerchantSettings) && !tMerchantSettings.isEmpty() ? tMerchantSettings.get(0) : null;
    }

    @Override
    public List<TMerchantSetting> getMerchantSettingByMerchantKid(String merchantKid) {
        TMerchantSettingExample example = new TMerchantSettingExample();
        // No state filter here, so settings in any state are listed, sorted by the code column.
        example.setOrderByClause("code asc");
        example.createCriteria().andMerchantKidEqualTo(merchantKid);
        return merchantSettingMapper.selectByExample(example);
    }

    @Override
    public List<TMerchantSetting> getMerchantSettingByMerchantKidWithOut4(String merchantKid) {
        TMerchantSettingExample example = new TMerchantSettingExample();
        example.setOrderByClause("code asc");
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andCodeNotEqualTo("4");
        return merchantSettingMapper.selectByExample(example);
    }

    @Override
    public List<TMerchantSetting> getMerchantSettingByMerchantKidWithCustomize(String merchantKid) {
        // The order is a comma-separated list of codes; split does not trim, so a space after a
        // comma becomes part of the next code and that code then matches nothing.
        String [] customize = memberConfig.getSettingOrder().split(",");
        List<TMerchantSetting> merchantSettingList = getMerchantSettingByMerchantKid(merchantKid);
        Map<String,TMerchantSetting> map = new HashMap<>();
        List<TMerchantSetting> merchantSettings = new ArrayList<>();
        if (!Objects.isNull(merchantSettingList) && !merchantSettingList.isEmpty()){
            for (TMerchantSetting tMerchantSetting : merchantSettingList) {
                // If two rows share a code, the one read later replaces the earlier one in the
                // map.
                map.put(tMerchantSetting.getCode(),tMerchantSetting);
            }
            // Output follows the configured order and keeps only codes the merchant has. For
            // example, order "2,1" with stored codes 1, 2 and 3 yields the settings for 2 then 1,
            // and code 3 is dropped. An empty or null merchant list gives an empty list, never
            // null.
            for (String code : customize) {
                TMerchantSetting tMerchantSetting = map.get(code);
                if (Objects.nonNull(tMerchantSetting)){
                    merchantSettings.add(tMerchantSetting);
                }
            }
        }
        return merchantSettings;
    }

    @Override
    public List<DisCountLevelAO> getLevelOrder(String merchantKid) {
        return merchantSettingMapper.getLevelOrder(merchantKid);
    }

    @Override
    public List<DisCountLevelAO> getLevelOrderWithType(String merchantKid, ProgressiveRuleEnum rule) {
        // A null rule falls back to the unfiltered level order.
        if (Objects.nonNull(rule)){
            return merchantSettingMapper.getLevelOrderWithRule(merchantKid,rule.getRule());
        }
        return merchantSettingMapper.getLevelOrder(merchantKid);
    }

    @Override
    public boolean batchInsert(List<TMerchantSetting> merchantSettings) {
        // True only when the mapper's affected count equals the list size, so a partial batch
        // counts as failure.
        return merchantSettingMapper.batchInsert(merchantSettings) == merchantSettings.size();
    }

    @Override
    public int hasChargingFunction(String merchantKid, String code, Integer enable) {
        TMerchantSettingExample example = new TMerchantSettingExample();
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andCodeEqualTo(code).andEnableEqualTo(enable).andStateEqualTo(DataStateEnum.NORMAL.getState());
        // Returns the number of matching normal rows rather than a flag; callers compare it
        // themselves.
        return merchantSettingMapper.countByExample(example);
    }

    @Override
    public boolean batchUpdate(List<TMerchantSetting> settingList) {
        return merchantSettingMapper.batchUpdate(settingList) == settingList.size();
    }

    @Override
    public boolean delMerchantByKid(String kid) {
        TMerchantSettingExample example = new TMerchantSettingExample();
        example.createCriteria().andMerchantKidEqualTo(kid);
        // Deletes every setting of the merchant whatever its state; false when the merchant had
        // none.
        return merchantSettingMapper.deleteByExample(example) > 0;
    }

    @Override
    public boolean updateByKid(TMerchantSetting setting) {
        TMerchantSettingExample example = new TMerchantSettingExample();
        // Writes the non-null fields of setting to all of the merchant's settings, of any code and
        // any state.
        example.createCriteria().andMerchantKidEqualTo(setting.getMerchantKid());
        return merchantSettingMapper.updateByExampleSelective(setting,example) > 0;
    }

    @Override
    public boolean updateByKidAndCode(TMerchantSetting merchantSetting) {
        TMerchantSettingExample example = new TMerchantSettingExample();
        example.createCriteria().andMerchantKidEqualTo(merchantSetting.getMerchantKid()).andCodeEqualTo(merchantSetting.getCode());
        // updateByExample is the non-selective form, so every column is written, null fields
        // included, to the rows matching both merchant kid and code.
        return merchantSettingMapper.updateByExample(merchantSetting,example) > 0;
    }
}
