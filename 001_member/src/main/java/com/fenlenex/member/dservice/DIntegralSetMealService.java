package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TIntegralSetMeal;

import java.util.List;

/**
 * Integral set meals are grouped by merchant kid. Two update paths exist:
 * updateIntegralSetMealByKid, and the WithOutLostTime variant that keeps the balance time.
 */
public interface DIntegralSetMealService {

    /**
     * 根据套餐卡id 零钱换整钞
     * @param integralSetMealKid
     * @return
     */
    boolean consumeSetMeal(String integralSetMealKid);

    /**
     * 根据商户id 和兑换积分 查询 套餐
     * @param merchantKid
     * @param mealOrder
     * @return
     */
    List<TIntegralSetMeal> getSetMealListByMerchantKidAndMealOrder(String merchantKid, Integer mealOrder);

    /**
     * 根据商户id 名字和套餐id查询
     * @param merchantKid
     * @param name
     * @param kid
     * @return
     */
    TIntegralSetMeal getByMerchantKidAndNameExKid(String merchantKid, String name, String kid);

    /**
     * 根据商户id 名字查询
     * @param merchantKid
     * @param name
     * @return
     */
    TIntegralSetMeal getSetMealByMerchantKidAndName(String merchantKid, String name);

    /**
     * 根据 id查询
     * @param kid
     * @return
     */
    TIntegralSetMeal getByKid(String kid);

    /**
     * 修改
     * @param setMeal
     * @return
     */
    boolean updateIntegralSetMealByKid(TIntegralSetMeal setMeal);

    /**
     * 修改不重置余额时间
     * @param tSetMeal
     * @return
     */
    boolean updateIntegralSetMealByKidWithOutLostTime(TIntegralSetMeal tSetMeal);

    /**
     * 根据商户id查询套餐
     * @param merchantKid
     * @return
     */
    List<TIntegralSetMeal> getByMerchantKid(String merchantKid);

    /**
     * 通过商户ID查询未被修改的最新套餐
     * @param merchantKid
     * @return
     */
    List<TIntegralSetMeal> getByMerchantKidAndLoseType(String merchantKid,String lostType);

    /**
     * 批量更新套餐参与排序
     * @param setMeals
     * @return
     */
    boolean batchUpdateMealOrderByIds(List<TIntegralSetMeal> setMeals);

    /**
     * 根据商户id查询有多少套餐
     * @param merchantKid
     * @return
     */
    int countMeal(String merchantKid);

    /**
     * 插入
     * @param tSetMeal
     * @return
     */
    boolean insert(TIntegralSetMeal tSetMeal);

    /**
     * 根据ID更新套餐信息
     * @param setMeal
     * @return
     */
    boolean updateIntegralSetMealById(TIntegralSetMeal setMeal);

    /**
     * 根据ID删除套餐
     * @param setMealKid
     * @return
     */
    boolean deleteByKid(String setMealKid);

    /**
     * 查询最新套餐
     * @param merchantKid
     * @return
     */
    TIntegralSetMeal getLastSetMal(String merchantKid);

    /**
     * Removes every integral set meal of the merchant, unlike deleteByKid, which removes one.
     */
    boolean deleteByMerchantKid(String merchantKid);
}
