package com.fenlenex.member.dservice;

import com.fenlenex.member.em.merchant.JKYSetMealTypeEnum;
import com.fenlenex.member.pojo.TSetMeal;

import java.util.List;

/**
 * Balance set meals are grouped by merchant kid. getSetMealListByMerchantKid is overloaded, and
 * the two-argument form also filters by set meal type. deleteByKid removes one meal, while
 * deleteByMerchantKid removes all of that merchant's meals.
 */
public interface DSetMealService {

    /**
     * 根据商户id 查询所有套餐
     * @param merchantKid
     * @return
     */
    List<TSetMeal> getSetMealListByMerchantKid(String merchantKid);

    /**
     * 根据商户id 和套餐类型查询
     * @param merchantKid
     * @param setMealType
     * @return
     */
    List<TSetMeal> getSetMealListByMerchantKid(String merchantKid , JKYSetMealTypeEnum setMealType);

    /**
     * 根据商户id 和赠送  排序 查询
     * @param merchantKid
     * @param mealOrder
     * @return
     */
    List<TSetMeal> getSetMealListByMerchantKidAndMealOrder(String merchantKid , Integer mealOrder);

    /**
     * 根据商户id 和名字查询
     * @param merchantKid
     * @param mealName
     * @return
     */
    TSetMeal getSetMealByMerchantKidAndName(String merchantKid , String mealName);

    /**
     * 插入
     * @param tSetMeal
     * @return
     */
    boolean insert(TSetMeal tSetMeal);

    /**
     * 根据商户id查询有多少套餐
     * @param merchantKid
     * @return
     */
    int countMeal(String merchantKid);

    /**
     * 根据商户id 套餐名查询
     * @param merchantKid
     * @param name
     * @param kid
     * @return
     */
    TSetMeal getByMerchantKidAndNameExKid(String merchantKid, String name, String kid);

    /**
     * 根据id查询
     * @param kid
     * @return
     */
    TSetMeal getByKid(String kid);

    /**
     * 根据ID删除套餐
     * @param kid
     * @return
     */
    boolean deleteByKid(String kid);

    /**
     * 根据商户id查询套餐
     * @param merchantKid
     * @return
     */
    List<TSetMeal> getByMerchantKid(String merchantKid);

    /**
     * 根据ID更新套餐信息
     * @param newTSetMeal
     * @return
     */
    boolean updateById(TSetMeal newTSetMeal);

    /**
     * 重置套餐
     * @param newTSetMeal
     * @return
     */
    boolean restSetMealByKid(TSetMeal newTSetMeal);

    /**
     * 根据商户id删除
     * @param merchantKid
     * @return
     */
    boolean deleteByMerchantKid(String merchantKid);

    /**
     * 查询最新套餐
     * @param merchantKid
     * @return
     */
    TSetMeal getLastSetMal(String merchantKid);

    /**
     * 根据商户id 批量修改套餐顺序
     * @param tSetMealList
     * @return
     */
    boolean batchUpdateMealOrderByIds(List<TSetMeal> tSetMealList);
}
