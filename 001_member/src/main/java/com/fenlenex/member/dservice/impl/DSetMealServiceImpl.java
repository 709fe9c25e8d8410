/*
 * Queries and maintains a merchant's set meals through TSetMealMapper. Every read filters on the
 * normal state, and single-row reads return the first match or null. The two deletes differ in
 * scope: one removes a normal meal by kid, the other every meal of a merchant in any state.
 * Results are ordered only where a method sets an order clause, by set meal type or by meal order.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.dservice.DSetMealService;
import com.fenlenex.member.em.merchant.JKYSetMealTypeEnum;
import com.fenlenex.member.mapper.TSetMealMapper;
import com.fenlenex.member.pojo.TSetMeal;
import com.fenlenex.member.pojo.TSetMealExample;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DSetMealServiceImpl implements DSetMealService {

    @Autowired
    private TSetMealMapper setMealMapper;

    @Override
    public List<TSetMeal> getSetMealListByMerchantKid(String merchantKid) {
        TSetMealExample example = new TSetMealExample();
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return setMealMapper.selectByExample(example);
    }

    @Override
    public List<TSetMeal> getSetMealListByMerchantKid(String merchantKid, JKYSetMealTypeEnum setMealType) {
        TSetMealExample example = new TSetMealExample();
        // setMealType must not be null, since its type is read while building the criteria.
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andSetMealTypeEqualTo(setMealType.getType()).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return setMealMapper.selectByExample(example);
    }

    @Override
    public List<TSetMeal> getSetMealListByMerchantKidAndMealOrder(String merchantKid, Integer mealOrder) {
        TSetMealExample example = new TSetMealExample();
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andMealOrderEqualTo(mealOrder).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return setMealMapper.selectByExample(example);
    }

    @Override
    public TSetMeal getSetMealByMerchantKidAndName(String merchantKid, String name) {
        TSetMealExample example = new TSetMealExample();
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andNameEqualTo(name).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TSetMeal> setMeals = setMealMapper.selectByExample(example);
        return Objects.nonNull(setMeals) && !setMeals.isEmpty() ? setMeals.get(0) : null;
    }

    @Override
    public boolean insert(TSetMeal setMeal) {
        return setMealMapper.insert(setMeal) > 0;
    }

    @Override
    public int countMeal(String merchantKid) {
        TSetMealExample example = new TSetMealExample();
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TSetMeal> setMeals = setMealMapper.selectByExample(example);
        // Counts by loading every normal meal of the merchant and taking the list size; a null or
        // empty result gives 0.
        return Objects.nonNull(setMeals) && !setMeals.isEmpty() ? setMeals.size() : 0;
    }

    @Override
    public TSetMeal getByMerchantKidAndNameExKid(String merchantKid, String name, String kid) {
        TSetMealExample example = new TSetMealExample();
        // The meal with the given kid is excluded, so a non-null result means another normal meal
        // of the same merchant already uses the name.
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andNameEqualTo(name).andKidNotEqualTo(kid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TSetMeal> setMeals = setMealMapper.selectByExample(example);
        return Objects.nonNull(setMeals) && !setMeals.isEmpty() ? setMeals.get(0) : null;
    }

    @Override
    public TSetMeal getByKid(String kid) {
        TSetMealExample example = new TSetMealExample();
        example.createCriteria().andKidEqualTo(kid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TSetMeal> setMeals = setMealMapper.selectByExample(example);
        return Objects.nonNull(setMeals) && !setMeals.isEmpty() ? setMeals.get(0) : null;
    }

    @Override
    public boolean deleteByKid(String kid) {
        TSetMealExample example = new TSetMealExample();
        example.createCriteria().andKidEqualTo(kid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        // Removes the row only when the meal is in the normal state; false when the kid has no
        // such meal.
        return setMealMapper.deleteByExample(example) > 0;
    }

    @Override
    public List<TSetMeal> getByMerchantKid(String merchantKid) {
        TSetMealExample example = new TSetMealExample();
        // Sorted by set meal type, unlike getSetMealListByMerchantKid, which sets no order.
        example.setOrderByClause("set_meal_type asc");
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return setMealMapper.selectByExample(example);
    }

    @Override
    public boolean updateById(TSetMeal setMeal) {
        // Selective update by primary key: null fields leave their columns unchanged.
        return setMealMapper.updateByPrimaryKeySelective(setMeal) > 0;
    }

    @Override
    public boolean restSetMealByKid(TSetMeal setMeal) {
        TSetMealExample example = new TSetMealExample();
        // Matches the normal meal with the given kid; what gets written is defined by the mapper's
        // restByExampleSelective statement.
        example.createCriteria().andKidEqualTo(setMeal.getKid()).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return setMealMapper.restByExampleSelective(setMeal,example) > 0;
    }

    @Override
    public boolean deleteByMerchantKid(String merchantKid) {
        TSetMealExample example = new TSetMealExample();
        example.createCriteria().andMerchantKidEqualTo(merchantKid);
        // No state filter, so meals in every state are deleted; false when the merchant had none.
        return setMealMapper.deleteByExample(example) > 0;
    }

    @Override
    public TSetMeal getLastSetMal(String merchantKid) {
        TSetMealExample example = new TSetMealExample();
        // Sorting by meal order descending makes the first row the meal with the highest order,
        // e.g. orders 1, 2 and 3 give the meal with 3.
        example.setOrderByClause("meal_order desc");
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TSetMeal> tSetMeals = setMealMapper.selectByExample(example);
        return Objects.nonNull(tSetMeals) && !tSetMeals.isEmpty() ? tSetMeals.get(0) : null;

    }

    @Override
    public boolean batchUpdateMealOrderByIds(List<TSetMeal> update) {
        // True only when the affected count equals the list size; a shorter count, such as an id
        // that matched nothing, gives false.
        return setMealMapper.batchUpdateMealOrderByIds(update) == update.size();
    }

}
