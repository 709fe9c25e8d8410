/*
 * Reads and writes a merchant's integral set meals through TIntegralSetMealMapper. Most lookups
 * and updates filter by merchant kid, kid, name, meal order or lost type together with the normal
 * state. Single-row getters return the first match or null. Ordering lives in meal_order:
 * getLastSetMal reads the highest value and batchUpdateMealOrderByIds rewrites it. Some writes use
 * custom mapper statements.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.dservice.DIntegralSetMealService;
import com.fenlenex.member.mapper.TIntegralSetMealMapper;
import com.fenlenex.member.pojo.TIntegralSetMeal;
import com.fenlenex.member.pojo.TIntegralSetMealExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DIntegralSetMealServiceImpl implements DIntegralSetMealService {

    @Autowired
    private TIntegralSetMealMapper integralSetMealMapper;

    @Override
    public boolean consumeSetMeal(String kid) {
        TIntegralSetMeal integralSetMeal = new TIntegralSetMeal();
        // EntityUtils.initUpdate runs on the fresh object before the kid is set. The custom
        // consumeSetMeal statement receives this object carrying only those fields and the kid.
        EntityUtils.initUpdate(integralSetMeal);
        integralSetMeal.setKid(kid);
        // True when the statement changed at least one row, false when no row matched.
        return integralSetMealMapper.consumeSetMeal(integralSetMeal) > 0;
    }

    @Override
    public List<TIntegralSetMeal> getSetMealListByMerchantKidAndMealOrder(String merchantKid, Integer mealOrder) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        // mealOrder is an Integer, and the list may hold several meals that share that order.
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andMealOrderEqualTo(mealOrder)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        return integralSetMealMapper.selectByExample(example);
    }

    @Override
    public TIntegralSetMeal getByMerchantKidAndNameExKid(String merchantKid, String setMealName, String setMealKid) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        // Finds a meal of this merchant with the given name but a different kid, so the meal named
        // by setMealKid never matches itself. For example, with meals A (kid 1) and B (kid 2) both
        // named X, a call with kid 1 returns B.
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andNameEqualTo(setMealName)
                .andKidNotEqualTo(setMealKid).andStateEqualTo(DataStateEnum.NORMAL.getState());

        List<TIntegralSetMeal> integralSetMeals = integralSetMealMapper.selectByExample(example);
        // Null when no other normal meal has that name.
        if (integralSetMeals == null || integralSetMeals.isEmpty()) {
            return null;
        }
        return integralSetMeals.get(0);
    }

    @Override
    public TIntegralSetMeal getSetMealByMerchantKidAndName(String merchantKid, String setMealName) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andNameEqualTo(setMealName)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());

        List<TIntegralSetMeal> integralSetMeals = integralSetMealMapper.selectByExample(example);
        // Null when the merchant has no normal meal with that name.
        if (integralSetMeals == null || integralSetMeals.isEmpty()) {
            return null;
        }
        return integralSetMeals.get(0);
    }

    @Override
    public TIntegralSetMeal getByKid(String kid) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        example.createCriteria().andKidEqualTo(kid).andStateEqualTo(DataStateEnum.NORMAL.getState());

        List<TIntegralSetMeal> integralSetMeals = integralSetMealMapper.selectByExample(example);
        if (integralSetMeals == null || integralSetMeals.isEmpty()) {
            return null;
        }
        return integralSetMeals.get(0);
    }

    @Override
    public boolean updateIntegralSetMealByKid(TIntegralSetMeal setMeal) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        // The kid comes from setMeal, which must carry it; only its non-null fields are written.
        example.createCriteria().andKidEqualTo(setMeal.getKid()).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return integralSetMealMapper.updateByExampleSelective(setMeal, example) > 0;
    }

    @Override
    public boolean updateIntegralSetMealByKidWithOutLostTime(TIntegralSetMeal setMeal) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        example.createCriteria().andKidEqualTo(setMeal.getKid()).andStateEqualTo(DataStateEnum.NORMAL.getState());
        // Runs a custom mapper statement, matched by the same kid and state condition as
        // updateIntegralSetMealByKid.
        return integralSetMealMapper.updateByExampleSelectiveWithoutMealLoseTime(setMeal, example) > 0;
    }

    @Override
    public List<TIntegralSetMeal> getByMerchantKid(String merchantKid) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return integralSetMealMapper.selectByExample(example);
    }

    @Override
    public boolean batchUpdateMealOrderByIds(List<TIntegralSetMeal> update) {
        // True only when the mapper count equals update.size(). For example, 4 meals reordered
        // with 3 rows reported gives false.
        return integralSetMealMapper.batchUpdateMealOrderByIds(update) == update.size();
    }

    @Override
    public List<TIntegralSetMeal> getByMerchantKidAndLoseType(String merchantKid, String lostType) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        // lostType is compared as a string for equality.
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andLostTypeEqualTo(lostType).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return integralSetMealMapper.selectByExample(example);
    }

    @Override
    public int countMeal(String merchantKid) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        // Counts only the merchant's meals in the normal state.
        return integralSetMealMapper.countByExample(example);
    }

    @Override
    public boolean insert(TIntegralSetMeal setMeal) {
        return integralSetMealMapper.insert(setMeal) > 0;
    }

    @Override
    public boolean updateIntegralSetMealById(TIntegralSetMeal update) {
        // Matches by primary key, not kid, and writes only non-null fields.
        return integralSetMealMapper.updateByPrimaryKeySelective(update) > 0;
    }

    @Override
    public boolean deleteByKid(String setMealKid) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        example.createCriteria().andKidEqualTo(setMealKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        // Physical delete limited to normal-state rows with this kid; true if any row went.
        return integralSetMealMapper.deleteByExample(example) > 0;
    }

    @Override
    public TIntegralSetMeal getLastSetMal(String merchantKid) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        // The order must be set on the example before the select. Descending meal_order puts the
        // largest first, so orders 1, 2 and 5 return the meal with 5. All matching rows are
        // fetched and only the first is kept.
        example.setOrderByClause("meal_order desc");
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TIntegralSetMeal> tSetMeals = integralSetMealMapper.selectByExample(example);
        // Null when the merchant has no normal meals.
        if (tSetMeals == null || tSetMeals.isEmpty()) {
            return null;
        }
        return tSetMeals.get(0);
    }

    @Override
    public boolean deleteByMerchantKid(String kid) {
        TIntegralSetMealExample example = new TIntegralSetMealExample();
        // There is no state condition, so every meal row of the merchant is deleted whatever its
        // state; true if any was.
        example.createCriteria().andMerchantKidEqualTo(kid);
        return integralSetMealMapper.deleteByExample(example) > 0;
    }

}
