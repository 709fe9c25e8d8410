/*
 * Declares set meal management for a merchant in two families: recharge set meals stored as
 * TSetMeal and integral set meals stored as TIntegralSetMeal. The add and update methods are
 * overloaded, and the parameter type picks the family. Lookups by merchant kid and meal order
 * declare BusinessException, and the integral add and update also declare SystemException.
 */
package com.fenlenex.member.modular.merchant.service;

import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.SystemException;
import com.fenlenex.member.em.merchant.JKYSetMealTypeEnum;
import com.fenlenex.member.modular.merchant.ato.IntegralSetMealReqAO;
import com.fenlenex.member.modular.merchant.ato.IntegralSetMealUpdateReqAO;
import com.fenlenex.member.modular.merchant.ato.ListIntegralSetMealItemResAO;
import com.fenlenex.member.modular.merchant.ato.ListSetMealItemResAO;
import com.fenlenex.member.modular.merchant.ato.SetMealAO;
import com.fenlenex.member.modular.merchant.ato.SetMealUpdateAO;
import com.fenlenex.member.modular.user.ato.SetMealResAO;
import com.fenlenex.member.pojo.TIntegralSetMeal;
import com.fenlenex.member.pojo.TSetMeal;

import java.util.List;

public interface MSetMealService {

    List<SetMealResAO> getSetMealResAOListByMerchantKid(String kid);

    List<TSetMeal> getSetMealListByMerchantKid(String kid);

    /**
     * Overload of the earlier lookup with the same name that also filters by a set meal type enum.
     */
    List<SetMealResAO> getSetMealResAOListByMerchantKid(String kid, JKYSetMealTypeEnum jkySetMealTypeEnum);

    TSetMeal getSetMealListByMerchantKidAndMealOrder(String merchantKid, Integer order) throws BusinessException;

    boolean add(SetMealAO setMealsReqAO) throws BusinessException;

    boolean update(SetMealUpdateAO setMeal) throws BusinessException;

    /**
     * Needs both the merchant kid and the set meal kid, while delMerchantMeal below takes only the
     * merchant kid.
     */
    boolean deleteByKid(String merchantKid, String setMealKid);

    List<ListSetMealItemResAO> listSetMeals(String merchantKid);

    boolean delMerchantMeal(String merchantKid);

    /**
     * 添加积分套餐
     */
    boolean add(IntegralSetMealReqAO req) throws BusinessException, SystemException;

    /**
     * 根据商户Kid和套餐order查询套餐
     */
    TIntegralSetMeal getIntegralSetMealListByMerchantKidAndMealOrder(String merchantKid, Integer order) throws BusinessException;

    /**
     * 更新积分套餐
     */
    boolean update(IntegralSetMealUpdateReqAO req) throws BusinessException, SystemException;

    /**
     * 删除积分套餐
     */
    boolean delIntegralByKid(String merchantKid, String setMealKid);

    /**
     * 查询积分套餐列表
     */
    List<ListIntegralSetMealItemResAO> listIntegralSetMealList(String kid, String lostType);

    boolean consumeSetMeal(String kid);

    /**
     * 更新积分套餐为过期
     */
    boolean updateIntegralSetMealLose(TIntegralSetMeal tIntegralSetMeal);


    /**
     * 更新积分套餐可用状态
     */
    boolean updateIntegralSetMealEable(String kid, String merchantKid,String lostType);

}
