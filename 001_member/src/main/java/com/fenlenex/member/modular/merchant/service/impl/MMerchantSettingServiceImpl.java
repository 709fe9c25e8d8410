/*
 * Reads a merchant's settings and discount levels through the data services and reshapes them into
 * response objects: plain lists, maps of settings keyed by code, and maps of levels keyed by
 * grade. saveSetting is the only writer. It first reads the current settings, then batch-updates
 * the submitted settings and logs before and after JSON, and only then validates and batch-updates
 * the submitted levels. A flag set while scanning the settings decides whether each level's
 * special type and discount are written. The class holds no state beyond the three injected
 * services.
 */
package com.fenlenex.member.modular.merchant.service.impl;

import com.alibaba.fastjson.JSON;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.em.SwitchState;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.framework.utils.JSONUtils;
import com.fenlenex.member.dservice.DDiscountLevelService;
import com.fenlenex.member.dservice.DMerchantSettingLogService;
import com.fenlenex.member.dservice.DMerchantSettingService;
import com.fenlenex.member.em.merchant.JKYLogTypeEnum;
import com.fenlenex.member.em.merchant.JKYMerchantSettingTypeEnum;
import com.fenlenex.member.em.merchant.ProgressiveRuleEnum;
import com.fenlenex.member.modular.merchant.ato.GetSettingReqAO;
import com.fenlenex.member.modular.merchant.ato.MerchantLevelSettingAO;
import com.fenlenex.member.modular.merchant.ato.MerchantSetAO;
import com.fenlenex.member.modular.merchant.ato.MerchantSettingAO;
import com.fenlenex.member.modular.merchant.ato.MerchantSettingInfoAO;
import com.fenlenex.member.modular.merchant.ato.SaveResAO;
import com.fenlenex.member.modular.merchant.service.MMerchantSettingService;
import com.fenlenex.member.modular.user.ato.DisCountLevelAO;
import com.fenlenex.member.modular.user.ato.SettingListAO;
import com.fenlenex.member.modular.user.ato.SettingMapAO;
import com.fenlenex.member.pojo.TDiscountLevel;
import com.fenlenex.member.pojo.TMerchantSetting;
import com.fenlenex.member.pojo.TMerchantSettingLogWithBLOBs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MMerchantSettingServiceImpl implements MMerchantSettingService {

    @Autowired
    private DMerchantSettingService merchantSettingService;
    @Autowired
    private DDiscountLevelService discountLevelService;
    @Autowired
    private DMerchantSettingLogService merchantSettingLogService;

    /**
     * 获取商户配置信息
     *
     * @param kid
     *
     * @return 商户配置信息
     */
    @Override
    public MerchantSettingInfoAO getSettingByKid(String kid) {
        //查询商户配置记录
        TMerchantSetting integralSetting = merchantSettingService.getSettingByKidAndType(kid, JKYMerchantSettingTypeEnum.积分);
        // All three records are dereferenced right away, so the merchant must have a record of
        // each of these three types.
        TMerchantSetting cashSetting = merchantSettingService.getSettingByKidAndType(kid, JKYMerchantSettingTypeEnum.允许现场交易);
        TMerchantSetting blendSetting = merchantSettingService.getSettingByKidAndType(kid, JKYMerchantSettingTypeEnum.允许混合消费);
        MerchantSettingInfoAO merchantSettingInfoAO = new MerchantSettingInfoAO();
        // Each flag is true only when the stored state equals the enabled state of SwitchState.启用;
        // any other value reads as false.
        merchantSettingInfoAO.setEnableCash(cashSetting.getEnable() == SwitchState.启用.getState());
        merchantSettingInfoAO.setEnableIntegral(integralSetting.getEnable() == SwitchState.启用.getState());
        merchantSettingInfoAO.setEnableBlend(blendSetting.getEnable() == SwitchState.启用.getState());
        return merchantSettingInfoAO;
    }

    @Override
    public SettingListAO getSettingLevelOrder(GetSettingReqAO getSettingReqAO) {
        SettingListAO settingListAO = new SettingListAO();

        // The response echoes the requested merchant id, so callers can match results to requests.
        settingListAO.setMerchantKid(getSettingReqAO.getMerchantKid());
        //获取其他配置
        List<TMerchantSetting> settingAOList = merchantSettingService.getMerchantSettingByMerchantKid(getSettingReqAO.getMerchantKid());
        settingListAO.setSettingList(settingAOList);

        //获取规则list
        List<DisCountLevelAO> levelAOList = merchantSettingService.getLevelOrderWithType(getSettingReqAO.getMerchantKid(), getSettingReqAO.getRuleEnum());
        settingListAO.setLevelList(levelAOList);

        return settingListAO;
    }

    @Override
    public SettingListAO getSettingLevelOrder(String merchantKid) {
        SettingListAO settingListAO = new SettingListAO();

        settingListAO.setMerchantKid(merchantKid);
        //获取所有配置
        List<TMerchantSetting> settingAOList = merchantSettingService.getMerchantSettingByMerchantKid(merchantKid);
        settingListAO.setSettingList(settingAOList);

        //获取规则list
        List<DisCountLevelAO> levelAOList = merchantSettingService.getLevelOrder(merchantKid);
        settingListAO.setLevelList(levelAOList);

        return settingListAO;
    }

    @Override
    public SettingMapAO getSettingLevelOrderWithRule(String merchantKid, ProgressiveRuleEnum rule) {
        SettingMapAO settingMapAO = new SettingMapAO();
        settingMapAO.setMerchantKid(merchantKid);

        // For the 积分 rule the settings lookup is skipped entirely, so settingMap is left as
        // SettingMapAO initialises it.
        if (!ProgressiveRuleEnum.积分.equals(rule)) {
            //获取其他配置map
            List<TMerchantSetting> settingAOList = merchantSettingService.getMerchantSettingByMerchantKid(merchantKid);
            Map<String, TMerchantSetting> settingMap = new HashMap<>();
            if (settingAOList != null && !settingAOList.isEmpty()) {
                for (TMerchantSetting setting : settingAOList) {
                    // Keyed by setting code; if two records share a code, the later one overwrites
                    // the earlier.
                    settingMap.put(setting.getCode(), setting);
                }
            }
            settingMapAO.setSettingMap(settingMap);
        }

        //获取规则list
        List<DisCountLevelAO> levelAOList = merchantSettingService.getLevelOrderWithType(merchantKid, rule);
        Map<Integer, DisCountLevelAO> disCountLevelAOMap = new HashMap<>();
        if (levelAOList != null && !levelAOList.isEmpty()) {
            //获取规则map
            settingMapAO.setLevelAOList(levelAOList);
            for (DisCountLevelAO disCountLevelAO : levelAOList) {
                // Keyed by grade; duplicate grades keep the last entry in list order.
                disCountLevelAOMap.put(disCountLevelAO.getGrade(), disCountLevelAO);
            }
        }
        settingMapAO.setLevelMap(disCountLevelAOMap);

        return settingMapAO;
    }


    /**
     * 获取商户分层设置信息
     * @param merchantKid
     * @return 分层设置信息列表
     */
    @Override
    public List<DisCountLevelAO> getLevelOrder(String merchantKid,ProgressiveRuleEnum rule) {
        return merchantSettingService.getLevelOrderWithType(merchantKid,rule);
    }

    /**
     * 检查商户是否配置充电功能
     *
     * @param merchantKid
     *
     * @return
     */
    @Override
    public boolean hasChargingFunction(String merchantKid) {
        int count = merchantSettingService.hasChargingFunction(merchantKid, JKYMerchantSettingTypeEnum.充送.getType(), SwitchState.启用.getState());
        // Only a count of exactly 1 means true; a count of 0, or of 2 or more, returns false.
        if (count == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取默认分层配置
     *
     * @param merchantKid
     *
     * @return
     */
    @Override
    public MerchantSetAO getDefaultMerchantSettingByMerchantKid(String merchantKid) throws BusinessException {
        MerchantSetAO merchantSetAO = new MerchantSetAO();
        // Grade 0 is the level read as the default, and its absence is reported as Member_1016.
        TDiscountLevel discountLevel = discountLevelService.getDiscountLevelByKidAndGrade(merchantKid, 0);
        if (Objects.isNull(discountLevel)) {
            throw new BusinessException(ServerLangEnum.Member_1016);
        }
        merchantSetAO.setMerchantLevelSettingAO(JSONUtils.beanToBean(discountLevel, MerchantLevelSettingAO.class));
        // Settings are converted to the response type by JSONUtils.listToList, in the order the
        // data service returns them.
        merchantSetAO.setList(JSONUtils.listToList(merchantSettingService.getMerchantSettingByMerchantKid(merchantKid), MerchantSettingAO.class));
        return merchantSetAO;
    }

    /**
     * 获取商户配置
     *
     * @param merchantKid
     *
     * @return
     */
    @Override
    public SettingListAO getMerchantSettingByMerchantKid(String merchantKid) {
        SettingListAO settingListAO = new SettingListAO();
        settingListAO.setMerchantKid(merchantKid);
        // Levels come straight from the discount-level table here, not from the ordered rule-aware
        // query used by getSettingLevelOrder.
        settingListAO.setLevelList(JSONUtils.listToList(discountLevelService.getDiscountLevelByMerchantKid(merchantKid), DisCountLevelAO.class));
        settingListAO.setSettingList(merchantSettingService.getMerchantSettingByMerchantKid(merchantKid));
        return settingListAO;
    }

    /**
     * 根据层级获取配置，未查寻到返回null
     *
     * @param merchantKid
     *
     * @return
     */
    @Override
    public MerchantLevelSettingAO getSettingByLevel(String merchantKid, int grade) {
        return JSONUtils.beanToBean(discountLevelService.getDiscountLevelByKidAndGrade(merchantKid, grade), MerchantLevelSettingAO.class);
    }

    /**
     * 保存配置
     *
     * @param settingListAO
     *
     * @return
     */
    @Override
    public SaveResAO saveSetting(SettingListAO settingListAO) throws BusinessException {
        // The result carries only a state flag. Failures are not reported through it but thrown as
        // BusinessException.
        SaveResAO saveResAO = new SaveResAO();
        //记录之前配置
        List<TMerchantSetting> beforeSettings = merchantSettingService.getMerchantSettingByMerchantKid(settingListAO.getMerchantKid());
        //特价功能标志
        boolean specialPriceFlag = false;
        //更新商户配置
        List<TMerchantSetting> settingList = settingListAO.getSettingList();
        if (settingList != null && !settingList.isEmpty()) {
            for (TMerchantSetting settingAO : settingList) {
                // Any submitted entry with the 折扣特价 code and enabled state turns the flag on. The
                // flag stays on even if another entry with that code is disabled.
                if (JKYMerchantSettingTypeEnum.折扣特价.getType().equals(settingAO.getCode()) && settingAO.getEnable() == SwitchState.启用.getState()) {
                    specialPriceFlag = true;
                }
                // Each submitted entity is stamped for update in place, and that same list is then
                // written and logged as nowJson.
                EntityUtils.initUpdate(settingAO);
            }
            merchantSettingService.batchUpdate(settingList);

            // A log entry is written only when settings were submitted; saving levels alone writes
            // no log.
            TMerchantSettingLogWithBLOBs merchantSettingLog = new TMerchantSettingLogWithBLOBs();
            EntityUtils.init(merchantSettingLog);
            merchantSettingLog.setBeforeJson(JSON.toJSONString(beforeSettings));
            merchantSettingLog.setMerchantKid(settingListAO.getMerchantKid());
            merchantSettingLog.setNowJson(JSON.toJSONString(settingListAO.getSettingList()));
            merchantSettingLog.setType(JKYLogTypeEnum.参数配置变更.getType());
            merchantSettingLogService.insert(merchantSettingLog);
        }
        //更新层级配置
        List<DisCountLevelAO> levelList = settingListAO.getLevelList();
        List<TDiscountLevel> levels = new ArrayList<>();
        if (levelList != null && !levelList.isEmpty()) {
            for (DisCountLevelAO levelAO : settingListAO.getLevelList()) {
                //验证金额
                if (levelAO.getTotalVal().compareTo(new BigDecimal(0)) == 1 && (StringUtils.isBlank(levelAO.getTotalType()) || !levelAO.getTotalType().matches("[12]"))) {
                    throw new BusinessException(ServerLangEnum.Member_1017);
                }
                // A fresh entity holds only the fields set here, with the row chosen by the
                // submitted id. The special type and discount are added only when the flag is on.
                TDiscountLevel discountLevel = new TDiscountLevel();
                EntityUtils.initUpdate(discountLevel);
                discountLevel.setGrade(levelAO.getGrade());
                discountLevel.setTotalType(levelAO.getTotalType());
                discountLevel.setTotalVal(levelAO.getTotalVal());
                discountLevel.setId(levelAO.getId());
                if (specialPriceFlag) {
                    //验证折扣特价
                    if (Objects.nonNull(levelAO.getSpecialType()) && levelAO.getSpecialType().length() > 1) {
                        throw new BusinessException(ServerLangEnum.Member_1018);
                    }

                    discountLevel.setSpecialType(levelAO.getSpecialType());
                    Double discount;
                    try {
                        // The discount arrives as a string; anything Double.valueOf cannot parse
                        // becomes Member_1019.
                        discount = Objects.isNull(levelAO.getDiscount()) ? null : Double.valueOf(levelAO.getDiscount());
                    } catch (Exception e) {
                        throw new BusinessException(ServerLangEnum.Member_1019);
                    }
                    // The value is rounded half-up to four decimals, so "0.85555" becomes "0.8556"
                    // and "0.8" becomes "0.8000". A null discount stays null.
                    String finalDiscount = Objects.isNull(discount) ? null : BigDecimal.valueOf(discount).setScale(4, BigDecimal.ROUND_HALF_UP).toString();
                    discountLevel.setDiscount(finalDiscount);
                }
                levels.add(discountLevel);
            }
            // Levels are written in one batch only after every submitted level has passed
            // validation, so a rejection partway through writes none of them.
            discountLevelService.batchUpdate(levels);
        }
        saveResAO.setState(1);
        return saveResAO;
    }

}
