/*
 * Reads and writes user set meal rows through one mapper, building a criteria example for each
 * lookup, update or delete and turning the mapper's affected-row count into a boolean. Most writes
 * report true when at least one row changed; the id batch delete reports true only when the count
 * matches the list size. Some lookups keep only rows in the NORMAL data state while others match
 * every state, so a caller must pick the method whose filter fits. The two single-row getters
 * return the first match or null, and both write NORMAL back by id when the row they found is
 * ABNORMAL.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.dservice.DUserSetMealService;
import com.fenlenex.member.mapper.TUserSetMealMapper;
import com.fenlenex.member.modular.user.ato.SelectCardResAO;
import com.fenlenex.member.modular.user.ato.UserSetMealViewReqAO;
import com.fenlenex.member.pojo.TUserSetMeal;
import com.fenlenex.member.pojo.TUserSetMealExample;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DUserSetMealServiceImpl implements DUserSetMealService {
    /**
     * Single mapper shared by every method; all SQL for the set meal table goes through it.
     */
    @Autowired
    private TUserSetMealMapper userSetMealMapper;

    @Override
    public List<TUserSetMeal> getUserSetMealByUserKid(String userKid) {
        TUserSetMealExample example = new TUserSetMealExample();
        // Only NORMAL rows are returned; the same user's rows in other states are left out, unlike
        // the merchant-scoped lookups further down.
        example.createCriteria().andUserKidEqualTo(userKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userSetMealMapper.selectByExample(example);
    }

    @Override
    public boolean updateUserSetMealById(TUserSetMeal userSetMeal) {
        return userSetMealMapper.updateByPrimaryKeySelective(userSetMeal) > 0;
    }

    @Override
    public boolean updateUserSetMealByKid(TUserSetMeal userSetMeal) {
        TUserSetMealExample example = new TUserSetMealExample();
        // Matching also requires NORMAL state, so a row with the right kid in another state is not
        // updated and the method returns false.
        example.createCriteria().andKidEqualTo(userSetMeal.getKid())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userSetMealMapper.updateByExampleSelective(userSetMeal, example) > 0;
    }

    @Override
    public boolean delByUserKid(String userKid) {
        TUserSetMealExample example = new TUserSetMealExample();
        // No state filter: every row of the user is deleted, whatever its state, and the result is
        // false only when the user had none.
        example.createCriteria().andUserKidEqualTo(userKid);
        return userSetMealMapper.deleteByExample(example) > 0;
    }

    @Override
    public boolean insert(TUserSetMeal userSetMeal) {
        return userSetMealMapper.insert(userSetMeal) > 0;
    }

    @Override
    public TUserSetMeal getUserSetMealByKid(String kid) {
        TUserSetMealExample example = new TUserSetMealExample();
        example.createCriteria().andKidEqualTo(kid)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TUserSetMeal> tUserSetMeals = userSetMealMapper.selectByExample(example);
        // With several matches only the first in the mapper's order is returned; null when nothing
        // matches.
        if (tUserSetMeals != null && !tUserSetMeals.isEmpty()) {
            TUserSetMeal userSetMeal = tUserSetMeals.get(0);
            if (DataStateEnum.ABNORMAL.getState().equals(userSetMeal.getState())) {
                TUserSetMeal update = new TUserSetMeal();
                update.setId(userSetMeal.getId());
                update.setState(DataStateEnum.NORMAL.getState());
                EntityUtils.initUpdate(update);
                userSetMealMapper.updateByPrimaryKeySelective(update);
            }
            return userSetMeal;
        }
        return null;
    }

    @Override
    public TUserSetMeal getUserSetMealByUserKidAndMerchantKid(String userKid, String merchantKid) {
        TUserSetMealExample example = new TUserSetMealExample();
        // No state filter here, so a row in any state can be found and reactivated below.
        example.createCriteria().andUserKidEqualTo(userKid).andMerchantKidEqualTo(merchantKid);
        List<TUserSetMeal> tUserSetMeals = userSetMealMapper.selectByExample(example);
        if (tUserSetMeals != null && !tUserSetMeals.isEmpty()) {
            TUserSetMeal userSetMeal = tUserSetMeals.get(0);
            if (DataStateEnum.ABNORMAL.getState().equals(userSetMeal.getState())) {
                // A separate record with only the id and the new state set is sent, so the other
                // values read from the row are not passed to the update.
                TUserSetMeal update = new TUserSetMeal();
                update.setId(userSetMeal.getId());
                update.setState(DataStateEnum.NORMAL.getState());
                EntityUtils.initUpdate(update,merchantKid);
                // The update count is ignored, and the returned object still holds the ABNORMAL
                // state it was read with.
                userSetMealMapper.updateByPrimaryKeySelective(update);
            }
            return userSetMeal;
        }
        return null;
    }

    @Override
    public boolean normalStateById(TUserSetMeal userSetMeal) {
        return userSetMealMapper.updateByPrimaryKeySelective(userSetMeal) > 0;
    }

    @Override
    public List<TUserSetMeal> getUserSetMealByUserKidListAndMerchantKid(List<String> userKidList, String merchantKid) {
        TUserSetMealExample example = new TUserSetMealExample();
        // Rows of every state for those users at the one merchant are returned.
        example.createCriteria().andUserKidIn(userKidList).andMerchantKidEqualTo(merchantKid);
        return userSetMealMapper.selectByExample(example);
    }

    @Override
    public boolean restUsersetMealByKid(TUserSetMeal userSetMeal) {
        TUserSetMealExample example = new TUserSetMealExample();
        example.createCriteria().andKidEqualTo(userSetMeal.getKid());
        // Matches by kid alone, in any state, and goes through the mapper's custom rest statement
        // instead of the plain selective update.
        return userSetMealMapper.restByExampleSelective(userSetMeal, example) > 0;
    }

    @Override
    public List<SelectCardResAO> queryFamilyGroupCards(String familyGroupKid) {
        return userSetMealMapper.queryFamilyGroupCards(familyGroupKid);
    }

    @Override
    public List<SelectCardResAO> queryMyCard(String userKid) {
        return userSetMealMapper.queryMyCard(userKid);
    }

    @Override
    public List<TUserSetMeal> getUserSetMealByUserKid(List<String> userKidList) {
        TUserSetMealExample example = new TUserSetMealExample();
        // Unlike the merchant-scoped list lookup, this overload keeps only NORMAL rows.
        example.createCriteria().andUserKidIn(userKidList)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userSetMealMapper.selectByExample(example);
    }
    
    @Override
    public List<UserSetMealViewReqAO> getByUserKidListWithMerchanDName(List<String> userKidList) {
    	return userSetMealMapper.getByUserKidListWithMerchanDName(userKidList);
    }

	@Override
	public boolean increaseIntegral(TUserSetMeal userSetMeal) {
		return userSetMealMapper.increaseIntegral(userSetMeal) > 0;
	}

	@Override
	public List<TUserSetMeal> getUserSetMealByMerchantKid(String merchantKid) {
		TUserSetMealExample example = new TUserSetMealExample();
		example.createCriteria().andMerchantKidEqualTo(merchantKid);
		return userSetMealMapper.selectByExample(example);
	}

	@Override
	public boolean memberDiscountRefresh(String discount, String specialType, String merchantKid) {
		TUserSetMeal userSetMeal = new TUserSetMeal();
		EntityUtils.initUpdate(userSetMeal);
		userSetMeal.setSpecialType(specialType);
		userSetMeal.setDiscount(discount);

		TUserSetMealExample example = new TUserSetMealExample();
		// The same discount and special type go to every row of the merchant whose total recharge
		// is zero; rows with any recharge keep their values.
		example.createCriteria().andMerchantKidEqualTo(merchantKid).andTotalRechargeEqualTo(new BigDecimal(0));
		
		return userSetMealMapper.updateByExampleSelective(userSetMeal, example) > 0;
	}

	@Override
	public boolean updateIntegralOrEnableCash(TUserSetMeal userSetMeal, String merchantKid) {
		TUserSetMealExample example = new TUserSetMealExample();
		// The record's values are applied to all rows of the merchant, not to one member's row.
		example.createCriteria().andMerchantKidEqualTo(merchantKid);
		return userSetMealMapper.updateByExampleSelective(userSetMeal,example)>0;
	}

	@Override
	public boolean updateIntegral(TUserSetMeal userSetMeal) {
		TUserSetMealExample example = new TUserSetMealExample();
		// The merchant key is read from the record itself, so it must be set before the call;
		// every row of that merchant is targeted.
		example.createCriteria().andMerchantKidEqualTo(userSetMeal.getMerchantKid());
		return userSetMealMapper.restByExampleSelective(userSetMeal,example)>0;
	}

	@Override
	public boolean delByMerchantKid(String kid) {
		TUserSetMealExample example = new TUserSetMealExample();
		// The argument is compared with the merchant key column, so this removes every set meal of
		// that merchant.
		example.createCriteria().andMerchantKidEqualTo(kid);
		return userSetMealMapper.deleteByExample(example) > 0;
	}

	@Override
	public boolean updateUserSetMealMoneyZeroByKid(TUserSetMeal userSetMeal) {
		// Null money fields become zero so they are sent with the update; for example giveMoney
		// null and balance 5 are written as 0 and 5. The caller's object is changed in place.
		if (Objects.isNull(userSetMeal.getGiveMoney())) {
			userSetMeal.setGiveMoney(new BigDecimal(0));
		}
		if (Objects.isNull(userSetMeal.getBalance())) {
			userSetMeal.setBalance(new BigDecimal(0));
		}
		EntityUtils.initUpdate(userSetMeal);
		// The row is picked by its primary key id, not by kid.
		return userSetMealMapper.updateByPrimaryKeySelective(userSetMeal) > 0;
	}

	@Override
	public boolean updateUserSetMealByKidWithIntegral(TUserSetMeal update) {
		return userSetMealMapper.updateUserSetMealByKidWithIntegral(update) > 0;
	}

	@Override
	public boolean delUserSetMealByIds(List<Integer> ids) {
		TUserSetMealExample example = new TUserSetMealExample();
		example.createCriteria().andIdIn(ids);
		// True only when every id removed a row: ids [3, 3], or an id with no row, give fewer
		// deletions than the list size and a false result, though the rows that did match stay
		// deleted.
		return userSetMealMapper.deleteByExample(example) == ids.size();
	}
}
