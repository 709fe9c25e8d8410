/*
 * Manages a merchant's two kinds of set meals: TSetMeal records, which are either 积分兑换 or
 * recharge-with-donation meals, and TIntegralSetMeal records. Adds check a per-merchant count
 * limit from the parameter service and check that the name is unique, then assign a generated kid
 * and a meal order one past the merchant's last meal. Updates, deletes and lose-marking write a
 * TMerchantSettingLogWithBLOBs holding before and after JSON snapshots. Deletes renumber the
 * remaining orders from 1, and changes to non-积分兑换 TSetMeal records call
 * merchantService.updateVersion for the merchant. The class-level @Transactional runs each public
 * method inside a Spring transaction.
 */
package com.fenlenex.member.modular.merchant.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.em.SwitchState;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.SystemException;
import com.fenlenex.framework.utils.DateUtils;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.framework.utils.JSONUtils;
import com.fenlenex.member.dservice.DIntegralSetMealService;
import com.fenlenex.member.dservice.DMerchantService;
import com.fenlenex.member.dservice.DMerchantSettingLogService;
import com.fenlenex.member.dservice.DMerchantSettingService;
import com.fenlenex.member.dservice.DSetMealService;
import com.fenlenex.member.em.merchant.ConsumerTypeEnum;
import com.fenlenex.member.em.merchant.JKYLogTypeEnum;
import com.fenlenex.member.em.merchant.JKYMerchantSettingTypeEnum;
import com.fenlenex.member.em.merchant.JKYSetMealTypeEnum;
import com.fenlenex.member.modular.merchant.ato.IntegralSetMealReqAO;
import com.fenlenex.member.modular.merchant.ato.IntegralSetMealUpdateReqAO;
import com.fenlenex.member.modular.merchant.ato.ListIntegralSetMealItemResAO;
import com.fenlenex.member.modular.merchant.ato.ListSetMealItemResAO;
import com.fenlenex.member.modular.merchant.ato.SetMealAO;
import com.fenlenex.member.modular.merchant.ato.SetMealUpdateAO;
import com.fenlenex.member.modular.merchant.service.MSetMealIdGenService;
import com.fenlenex.member.modular.merchant.service.MSetMealService;
import com.fenlenex.member.modular.sys.service.impl.MParameterServiceImpl;
import com.fenlenex.member.modular.user.ato.SetMealResAO;
import com.fenlenex.member.pojo.TIntegralSetMeal;
import com.fenlenex.member.pojo.TMerchantSetting;
import com.fenlenex.member.pojo.TMerchantSettingLogWithBLOBs;
import com.fenlenex.member.pojo.TSetMeal;
import com.fenlenex.member.utils.MemberCoreContent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商家套餐信息业务层
 */
@Service
@Transactional
public class MSetMealServiceImpl implements MSetMealService {

    @Autowired
    private DSetMealService setMealService;

    @Autowired
    private DMerchantSettingService merchantSettingService;

    @Autowired
    private MSetMealIdGenService setMealIdGenService;

    @Autowired
    private MParameterServiceImpl parameterService;

    @Autowired
    private DMerchantService merchantService;

    @Autowired
    private DMerchantSettingLogService merchantSettingLogService;

    @Autowired
    private DIntegralSetMealService integralSetMealService;


    /**
     * 查询商家设置的套餐
     * @param merchantKid
     * @return
     */
    @Override
    public List<SetMealResAO> getSetMealResAOListByMerchantKid(String merchantKid){
        List<TSetMeal> tSetMealList = getSetMealListByMerchantKid(merchantKid);
        // Converts the entity list to response objects through JSONUtils.listToList.
        return JSONUtils.listToList(tSetMealList,SetMealResAO.class);
    }

    @Override
    public List<SetMealResAO> getSetMealResAOListByMerchantKid(String merchantKid,JKYSetMealTypeEnum setMealType) {
        // Same as the one-argument overload, but the data service also filters by the given set
        // meal type.
        return JSONUtils.listToList(setMealService.getSetMealListByMerchantKid(merchantKid,setMealType),SetMealResAO.class);
    }

    @Override
    public List<TSetMeal> getSetMealListByMerchantKid(String merchantKid) {
        return setMealService.getSetMealListByMerchantKid(merchantKid);
    }

    @Override
    public TSetMeal getSetMealListByMerchantKidAndMealOrder(String merchantKid, Integer mealOrder) throws BusinessException {
        // An empty or null result becomes a BusinessException; when several meals share the order,
        // only the first returned one is used.
        List<TSetMeal> setMeals = setMealService.getSetMealListByMerchantKidAndMealOrder(merchantKid,mealOrder);
        if (setMeals == null || setMeals.isEmpty()){
            throw new BusinessException("未查询到商家设置的套餐");
        }
        return setMeals.get(0);
    }

    /***
     * 新增套餐
     * @param setMealAO
     * @return
     * @throws BusinessException
     */
    @Override
    public boolean add(SetMealAO setMealAO) throws BusinessException{
        //查询最大设置套餐数
        int maxSetMealCount = parameterService.getMaxSetMeal();
        //查询当前商家的套餐个数
        int nowCount = setMealService.countMeal(setMealAO.getMerchantKid());
        // The limit is inclusive of existing meals: with a maximum of 5 and 5 stored meals,
        // nowCount 5 >= 5 rejects the sixth.
        if (nowCount >= maxSetMealCount){
            throw new BusinessException(ServerLangEnum.Member_1020);
        }

        // Names must be unique within one merchant, so any existing meal with the same name blocks
        // the add.
        TSetMeal setMeal = setMealService.getSetMealByMerchantKidAndName(setMealAO.getMerchantKid(), setMealAO.getName());
        if (Objects.nonNull(setMeal)){
            throw new BusinessException(ServerLangEnum.Member_101A);
        }

        setMeal = new TSetMeal();
        BeanUtils.copyProperties(setMealAO,setMeal);
        // The meal type from the request picks the rule set: 积分兑换 meals need the 积分 setting
        // enabled, all other types are judged against the 充送 setting.
        if (JKYSetMealTypeEnum.积分兑换.getType().equals(setMealAO.getSetMealType())) {
            //判定积分功能是否开启
            TMerchantSetting merchantSetting = this.merchantSettingService.getSettingByKidAndType(setMealAO.getMerchantKid(), JKYMerchantSettingTypeEnum.积分);
            if (merchantSetting.getEnable() != SwitchState.启用.getState()) {
                throw new BusinessException(ServerLangEnum.Member_101C);
            }

            // For 积分兑换 meals the recharge amount must be strictly positive; zero and negative
            // values are rejected.
            if (setMealAO.getRechargeAmount().doubleValue() <= 0) {
                throw new BusinessException(ServerLangEnum.Member_101B);
            }
        } else {
            //判断充值功能是否开启
            TMerchantSetting merchantSetting = this.merchantSettingService.getSettingByKidAndType(setMealAO.getMerchantKid(), JKYMerchantSettingTypeEnum.充送);
            if (merchantSetting.getEnable() == SwitchState.启用.getState()) {
                // With 充送 enabled both amounts are required, because both feed the total and the
                // rate below.
                if (Objects.isNull(setMealAO.getDonationAmount()) || Objects.isNull(setMealAO.getRechargeAmount())){
                    throw new BusinessException(ServerLangEnum.Member_101D);
                }
                BigDecimal totalMoney = setMealAO.getRechargeAmount().add(setMealAO.getDonationAmount());
                // A zero total is rejected, which also keeps the division on the next step from
                // dividing by zero.
                if (totalMoney.doubleValue() == 0) {
                    throw new BusinessException(ServerLangEnum.Member_101B);
                }
                // takeChargeFee holds donation / (recharge + donation) truncated to 4 decimals:
                // recharge 100 and donation 20 give 20 / 120 = 0.16666…, stored as "0.1666".
                String rate = setMealAO.getDonationAmount().divide(totalMoney,4,RoundingMode.DOWN).toString();
                setMeal.setTakeChargeFee(rate);
                //添加有效期
                setMeal.setDonationExpireTime(setMealAO.getDonationExpireTime());
            } else {
                // With 充送 disabled the donation fields are cleared, so only the recharge data from
                // the request is stored.
                setMeal.setTakeChargeFee(null);
                setMeal.setDonationAmount(null);
                setMeal.setDonationExpireTime(null);
            }
            // The merchant version is bumped for every non-积分兑换 add, whether or not 充送 is enabled.
            this.merchantService.updateVersion(setMealAO.getMerchantKid());
        }

        String setMealKid = setMealIdGenService.nextSetMealId();
        setMeal.setKid(setMealKid);
        EntityUtils.init(setMeal, setMealAO.getMerchantKid());

        // merchantKid is set again after EntityUtils.init, so the stored value is the request's
        // merchant kid.
        setMeal.setMerchantKid(setMealAO.getMerchantKid());
        //获取最大付款顺位
        TSetMeal lastSetMeal = setMealService.getLastSetMal(setMealAO.getMerchantKid());
        // The new meal goes one past the merchant's last meal: a last order of 3 gives 4, and a
        // merchant with no meals starts at 1.
        if (Objects.nonNull(lastSetMeal)){
            setMeal.setMealOrder(lastSetMeal.getMealOrder() + 1);
        }else {
            setMeal.setMealOrder(1);
        }

        return setMealService.insert(setMeal);
    }

    @Override
    public boolean update(SetMealUpdateAO setMealUpdateAO) throws BusinessException {
        boolean result = false;
        // The name check excludes the meal's own kid, so an update that keeps its current name
        // passes.
        TSetMeal setMeal = setMealService.getByMerchantKidAndNameExKid(setMealUpdateAO.getMerchantKid(),setMealUpdateAO.getName(),setMealUpdateAO.getKid());
        if (Objects.nonNull(setMeal)){
            throw new BusinessException(ServerLangEnum.Member_101A);
        }

        // The stored record is loaded before any change; it decides the type branch below and
        // becomes the log's beforeJson.
        TSetMeal before = setMealService.getByKid(setMealUpdateAO.getKid());

        // The update entity starts empty, so it carries only the kid, the request's copied fields
        // and what later steps set.
        setMeal = new TSetMeal();
        setMeal.setKid(setMealUpdateAO.getKid());
        BeanUtils.copyProperties(setMealUpdateAO,setMeal);

        TMerchantSettingLogWithBLOBs log = new TMerchantSettingLogWithBLOBs();
        EntityUtils.init(log);
        log.setBeforeJson(JSONObject.toJSONString(before));
        log.setMerchantKid(setMealUpdateAO.getMerchantKid());

        EntityUtils.initUpdate(setMeal);
        // The branch uses the stored meal's type, not the request's, so an update cannot move a
        // meal between the 积分兑换 and 充送 rules.
        if (JKYSetMealTypeEnum.积分兑换.getType().equals(before.getSetMealType())) {
            //判定积分功能是否开启
            TMerchantSetting merchantSetting = this.merchantSettingService.getSettingByKidAndType(setMealUpdateAO.getMerchantKid(), JKYMerchantSettingTypeEnum.积分);
            if (merchantSetting.getEnable() != SwitchState.启用.getState()) {
                throw new BusinessException(ServerLangEnum.Member_101C);
            }

            if (setMealUpdateAO.getRechargeAmount().doubleValue() <= 0) {
                throw new BusinessException(ServerLangEnum.Member_101B);
            }
        } else {
            //判断充值功能是否开启
            TMerchantSetting merchantSetting = this.merchantSettingService.getSettingByKidAndType(setMealUpdateAO.getMerchantKid(), JKYMerchantSettingTypeEnum.充送);

            if (merchantSetting.getEnable() == SwitchState.启用.getState()) {
                // Amounts missing from the request fall back to the stored ones before the rate is
                // recomputed: stored recharge 100 and donation 20 with a request donation of 50
                // give a total of 150 and a rate of 0.3333.
                BigDecimal donationAmount = before.getDonationAmount();
                BigDecimal rechargeAmount = before.getRechargeAmount();
                if (setMeal.getDonationAmount() != null) {
                    donationAmount = setMeal.getDonationAmount();
                }
                if (setMeal.getRechargeAmount() != null) {
                    rechargeAmount = setMeal.getRechargeAmount();
                }
                BigDecimal totalMoney = rechargeAmount.add(donationAmount);
                if (totalMoney.doubleValue() == 0) {
                    throw new BusinessException(ServerLangEnum.Member_101B);
                }

                BigDecimal rate = donationAmount.divide(rechargeAmount.add(donationAmount),4,RoundingMode.DOWN);
                // The donation amount is written back explicitly so the row holds the same value
                // the rate was computed from, even when it came from the stored record.
                setMeal.setDonationAmount(donationAmount);
                setMeal.setTakeChargeFee(rate.toString());
                //添加有效期
                setMeal.setDonationExpireTime(setMealUpdateAO.getDonationExpireTime());
            } else {
                // Disabling 充送 clears the donation amount, rate and expiry on this meal at its
                // next update.
                setMeal.setDonationAmount(null);
                setMeal.setTakeChargeFee(null);
                setMeal.setDonationExpireTime(null);
            }
            this.merchantService.updateVersion(setMealUpdateAO.getMerchantKid());
        }
        result = setMealService.restSetMealByKid(setMeal);
        // nowJson is the partial update entity, so the log shows only the fields this update set,
        // not the full stored row.
        log.setNowJson(JSONObject.toJSONString(setMeal));
        log.setType(JKYLogTypeEnum.充送套餐变更.getType());

        // The && short-circuits: when the meal update returns false the log is not inserted and
        // false is returned.
        result = result && merchantSettingLogService.insert(log);
        return result;
    }

    @Override
    public boolean deleteByKid(String merchantKid, String setMealKid) {
        boolean result = false;
        // The meal is read before deletion so its JSON can go into the log and its type can decide
        // the version bump afterwards.
        TSetMeal setMeal = setMealService.getByKid(setMealKid);

        TMerchantSettingLogWithBLOBs log = new TMerchantSettingLogWithBLOBs();
        EntityUtils.init(log);
        log.setBeforeJson(JSONObject.toJSONString(setMeal));
        log.setMerchantKid(merchantKid);
        setMealService.deleteByKid(setMealKid);

        // The remaining meals are renumbered 1..n in the order getByMerchantKid returns them:
        // orders 1, 2, 3, 4 with 2 deleted become 1, 2, 3.
        List<TSetMeal> list = setMealService.getByMerchantKid(merchantKid);
        if (list != null && list.size() > 0) {
            List<TSetMeal> update = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                TSetMeal storedMeal = list.get(i);
                // Each order update carries only the id, kid, new order and update fields, so no
                // other column of the meal is touched.
                TSetMeal orderUpdate = new TSetMeal();
                orderUpdate.setId(storedMeal.getId());
                orderUpdate.setMealOrder(i + 1);
                orderUpdate.setKid(storedMeal.getKid());
                EntityUtils.initUpdate(orderUpdate);
                update.add(orderUpdate);
            }
            result = setMealService.batchUpdateMealOrderByIds(update);
        }
        log.setType(JKYLogTypeEnum.充送套餐变更.getType());
        // This assignment replaces the batch update's outcome, so the returned value is the log
        // insert's result.
        result = merchantSettingLogService.insert(log);
        // Deleting a 积分兑换 meal leaves the merchant version unchanged; every other type bumps it.
        if (!JKYSetMealTypeEnum.积分兑换.getType().equals(setMeal.getSetMealType())){
            merchantService.updateVersion(merchantKid);
        }
        return result;
    }

    @Override
    public List<ListSetMealItemResAO> listSetMeals(String kid) {
        List<TSetMeal> setMeals = this.setMealService.getByMerchantKid(kid);
        return JSONUtils.listToList(setMeals, ListSetMealItemResAO.class);
    }

    @Override
    public boolean delMerchantMeal(String kid) {
        // The && short-circuits, so integral meals are deleted only when deleting the TSetMeal
        // records returned true.
        return this.setMealService.deleteByMerchantKid(kid) && this.integralSetMealService.deleteByMerchantKid(kid);
    }

    /**
     * 新增积分商品列表
     * @param integralSetMealReqAO
     * @return
     * @throws BusinessException
     */
    @Override
    public boolean add(IntegralSetMealReqAO integralSetMealReqAO) throws BusinessException,SystemException{
        // For the 金额兑换 consumer type the money must be present and greater than zero; compareTo !=
        // 1 catches both zero and negative values.
        if (ConsumerTypeEnum.金额兑换.getType().equals(integralSetMealReqAO.getSetMealType())
                && ( Objects.isNull(integralSetMealReqAO.getMoney()) || integralSetMealReqAO.getMoney().compareTo(new BigDecimal(0)) != 1 )){
            throw new BusinessException(ServerLangEnum.Member_101E);
        }
        //查询最大设置套餐数
        int maxSetMealCount = parameterService.getMaxSetMeal();
        //查询当前商家的套餐个数
        int nowCount = integralSetMealService.countMeal(integralSetMealReqAO.getMerchantKid());
        if (nowCount >= maxSetMealCount){
            throw new BusinessException(ServerLangEnum.Member_1020);
        }
        TIntegralSetMeal setMeal = integralSetMealService.getSetMealByMerchantKidAndName(integralSetMealReqAO.getMerchantKid(), integralSetMealReqAO.getName());
        if (Objects.nonNull(setMeal)){
            throw new BusinessException(ServerLangEnum.Member_101A);
        }

        setMeal = new TIntegralSetMeal();
        BeanUtils.copyProperties(integralSetMealReqAO,setMeal);

        // The lose time is parsed with the YYYY_MM_DD pattern only when the request string is not
        // blank.
        if (StringUtils.isNotBlank(integralSetMealReqAO.getMealLoseTime())){
            setMeal.setMealLoseTime(DateUtils.getDateTime(integralSetMealReqAO.getMealLoseTime(),DateUtils.YYYY_MM_DD));
        }

        // New integral meals start as VALID with a use count of 0.
        setMeal.setLostType(MemberCoreContent.VALID);
        String setMealKid = setMealIdGenService.nextIntegralSetMealId();
        setMeal.setKid(setMealKid);
        setMeal.setUseDegree(0);
        EntityUtils.init(setMeal, integralSetMealReqAO.getMerchantKid());

        setMeal.setMerchantKid(integralSetMealReqAO.getMerchantKid());
        //获取最大付款顺位
        TIntegralSetMeal lastSetMeal = integralSetMealService.getLastSetMal(integralSetMealReqAO.getMerchantKid());
        // Ordering follows the same rule as for TSetMeal: one past the last integral meal, or 1
        // when there is none.
        if (Objects.nonNull(lastSetMeal)){
            setMeal.setMealOrder(lastSetMeal.getMealOrder() + 1);
        }else {
            setMeal.setMealOrder(1);
        }

        return integralSetMealService.insert(setMeal);
    }

    @Override
    public TIntegralSetMeal getIntegralSetMealListByMerchantKidAndMealOrder(String merchantKid, Integer mealOrder) throws BusinessException {
        List<TIntegralSetMeal> setMeals = integralSetMealService.getSetMealListByMerchantKidAndMealOrder(merchantKid,mealOrder);
        if (setMeals == null || setMeals.isEmpty()){
            throw new BusinessException("未查询到商家设置的套餐");
        }
        return setMeals.get(0);
    }

    @Override
    public boolean update(IntegralSetMealUpdateReqAO integralSetMealUpdateReqAO) throws BusinessException,SystemException {
        boolean result = false;
        TIntegralSetMeal setMeal;
        // The name uniqueness check runs only when the request supplies a name, so an update
        // without a name skips it.
        if (StringUtils.isNotBlank(integralSetMealUpdateReqAO.getName())){
            setMeal = integralSetMealService.getByMerchantKidAndNameExKid(integralSetMealUpdateReqAO.getMerchantKid(),integralSetMealUpdateReqAO.getName(),integralSetMealUpdateReqAO.getKid());
            if (Objects.nonNull(setMeal)){
                throw new BusinessException(ServerLangEnum.Member_101A);
            }
        }
        TIntegralSetMeal before = integralSetMealService.getByKid(integralSetMealUpdateReqAO.getKid());

        // && binds tighter than ||, so for 金额兑换 the update is rejected when either the stored
        // money or the requested money is present and not positive; stored 10 with no requested
        // money passes, while a stored 0 fails even if the request sends 5.
        if (ConsumerTypeEnum.金额兑换.getType().equals(integralSetMealUpdateReqAO.getSetMealType())
                && (Objects.nonNull(before.getMoney()) && before.getMoney().compareTo(new BigDecimal(0)) != 1
                || ( Objects.nonNull(integralSetMealUpdateReqAO.getMoney()) && integralSetMealUpdateReqAO.getMoney().compareTo(new BigDecimal(0)) != 1 ) )){
            throw new BusinessException(ServerLangEnum.Member_101E);
        }

        setMeal = new TIntegralSetMeal();
        setMeal.setKid(integralSetMealUpdateReqAO.getKid());
        BeanUtils.copyProperties(integralSetMealUpdateReqAO,setMeal);

        if (StringUtils.isNotBlank(integralSetMealUpdateReqAO.getMealLoseTime())){
            setMeal.setMealLoseTime(DateUtils.getDateTime(integralSetMealUpdateReqAO.getMealLoseTime(),DateUtils.YYYY_MM_DD));
        }
        //更新时候有效期失效时间无效
        setMeal.setLostType(MemberCoreContent.VALID);

        TMerchantSettingLogWithBLOBs log = new TMerchantSettingLogWithBLOBs();
        EntityUtils.init(log);
        log.setBeforeJson(JSONObject.toJSONString(before));
        log.setMerchantKid(integralSetMealUpdateReqAO.getMerchantKid());

        EntityUtils.initUpdate(setMeal);
        result = integralSetMealService.updateIntegralSetMealByKidWithOutLostTime(setMeal);
        log.setNowJson(JSONObject.toJSONString(setMeal));
        log.setType(JKYLogTypeEnum.积分兑换变更.getType());

        // This assignment replaces the update's outcome, so the returned value is the log insert's
        // result.
        result = merchantSettingLogService.insert(log);

        return result;
    }

    @Override
    public boolean delIntegralByKid(String merchantKid, String setMealKid) {
        boolean result = false;
        TIntegralSetMeal integralSetMeal = integralSetMealService.getByKid(setMealKid);

        TMerchantSettingLogWithBLOBs log = new TMerchantSettingLogWithBLOBs();
        EntityUtils.init(log);
        log.setBeforeJson(JSONObject.toJSONString(integralSetMeal));
        log.setMerchantKid(merchantKid);
        integralSetMealService.deleteByKid(setMealKid);

        List<TIntegralSetMeal> list = integralSetMealService.getByMerchantKid(merchantKid);
        // Unlike the TSetMeal delete, nowJson here is the merchant's remaining integral meals
        // after the deletion, read before they are renumbered.
        log.setNowJson(JSONObject.toJSONString(list));
        if (list != null && list.size() > 0) {
            List<TIntegralSetMeal> update = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                TIntegralSetMeal storedMeal = list.get(i);
                TIntegralSetMeal orderUpdate = new TIntegralSetMeal();
                orderUpdate.setId(storedMeal.getId());
                orderUpdate.setMealOrder(i + 1);
                orderUpdate.setKid(storedMeal.getKid());
                // Renumbering matches the TSetMeal delete, but the update fields are initialised
                // with the merchant kid; integral deletes do not bump the merchant version.
                EntityUtils.initUpdate(orderUpdate,merchantKid);
                update.add(orderUpdate);
            }
            result = integralSetMealService.batchUpdateMealOrderByIds(update);
        }
        log.setType(JKYLogTypeEnum.积分兑换变更.getType());
        result = merchantSettingLogService.insert(log);
        return result;
    }

    @Override
    public List<ListIntegralSetMealItemResAO> listIntegralSetMealList(String kid,String lostType) {
        List<TIntegralSetMeal> integralSetMeals;
        // A non-blank lostType filters by that value; otherwise all of the merchant's integral
        // meals are listed, and a null or empty result becomes a new empty list.
        if (StringUtils.isNotBlank(lostType)){
            integralSetMeals = integralSetMealService.getByMerchantKidAndLoseType(kid,lostType);
        } else {
            integralSetMeals = this.integralSetMealService.getByMerchantKid(kid);
        }
        if (integralSetMeals == null || integralSetMeals.isEmpty()){
            return new ArrayList<>();
        }
        return JSONUtils.listToList(integralSetMeals, ListIntegralSetMealItemResAO.class);
    }

    @Override
    public boolean consumeSetMeal(String kid) {
        return integralSetMealService.consumeSetMeal(kid);
    }

    @Override
    public boolean updateIntegralSetMealLose(TIntegralSetMeal setMeal) {
        TIntegralSetMeal update = new TIntegralSetMeal();
        // The given entity is copied whole and only lostType changes to LOSE, so the update by id
        // writes back every copied field.
        BeanUtils.copyProperties(setMeal,update);
        EntityUtils.initUpdate(update);
        update.setLostType(MemberCoreContent.LOSE);
        boolean res = integralSetMealService.updateIntegralSetMealById(update);

        TMerchantSettingLogWithBLOBs log = new TMerchantSettingLogWithBLOBs();
        EntityUtils.init(log);
        log.setBeforeJson(JSONObject.toJSONString(setMeal));
        log.setMerchantKid(setMeal.getMerchantKid());
        log.setNowJson(JSONObject.toJSONString(update));
        log.setType(JKYLogTypeEnum.积分兑换变更.getType());

        // The log insert's result is ignored; the method returns only the update's outcome.
        merchantSettingLogService.insert(log);

        return res;
    }

    @Override
    public boolean updateIntegralSetMealEable(String kid,String merchantKid,String lostType) {
        // Only kid, merchantKid, lostType and the update fields are set, the row is matched by
        // kid, and no change log is written, unlike updateIntegralSetMealLose.
        TIntegralSetMeal update = new TIntegralSetMeal();
        update.setKid(kid);
        update.setMerchantKid(merchantKid);
        update.setLostType(lostType);
        EntityUtils.initUpdate(update,merchantKid);
        return integralSetMealService.updateIntegralSetMealByKid(update);
    }

}
