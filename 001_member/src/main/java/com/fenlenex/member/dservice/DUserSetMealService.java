package com.fenlenex.member.dservice;

import com.fenlenex.member.modular.user.ato.SelectCardResAO;
import com.fenlenex.member.modular.user.ato.UserSetMealViewReqAO;
import com.fenlenex.member.pojo.TUserSetMeal;

import java.util.List;

public interface DUserSetMealService {
    /**
     * Overloaded below: this form takes one user kid, the other a list of kids.
     */
    List<TUserSetMeal> getUserSetMealByUserKid(String userKid);

    /**
     * Matches on id, while updateUserSetMealByKid matches on kid; the record must carry the key
     * that is used.
     */
    boolean updateUserSetMealById(TUserSetMeal updateRecord);

    boolean updateUserSetMealByKid(TUserSetMeal updateRecord);

    boolean delByUserKid(String userKid);

    boolean insert(TUserSetMeal tUserSetMeal);

    TUserSetMeal getUserSetMealByKid(String userSetMealKid);

    TUserSetMeal getUserSetMealByUserKidAndMerchantKid(String userKid, String merchantKid);

    boolean normalStateById(TUserSetMeal updateRecord);

    /**
     * Batch lookup for many users within a single merchant.
     */
    List<TUserSetMeal> getUserSetMealByUserKidListAndMerchantKid(List<String> userKids, String merchantKid);

    boolean restUsersetMealByKid(TUserSetMeal newUserSetMeal);

    /**
     * 查询家庭组的卡
     * @param familyGroupKid
     * @return
     */
    List<SelectCardResAO> queryFamilyGroupCards(String familyGroupKid);

    /**
     * 查询我的卡
     * @param userKid
     * @return
     */
    List<SelectCardResAO> queryMyCard(String userKid);

    List<TUserSetMeal> getUserSetMealByUserKid(List<String> userKids);

    List<UserSetMealViewReqAO> getByUserKidListWithMerchanDName(List<String> userKids);

    /**
     * Changes the integral only, unlike updateIntegralOrEnableCash, which may change both values.
     */
    boolean increaseIntegral(TUserSetMeal userSetMeal);

    /**
     * 根据商户id 查询启用套餐
     * @param merchantKid
     * @return
     */
    List<TUserSetMeal> getUserSetMealByMerchantKid(String merchantKid);

    /**
     * 会员等级 变动  或删除 修改用户折扣
     * @param discount
     * @param specialType
     * @param merchantKid
     * @return
     */
    boolean memberDiscountRefresh(String discount, String specialType, String merchantKid);

    /**
     * 修改limoney limoney 和 integral两个值
     * @param userSetMeal
     * @param merchantKid
     * @return
     */
    boolean updateIntegralOrEnableCash(TUserSetMeal userSetMeal, String merchantKid);

    boolean updateIntegral(TUserSetMeal userSetMeal);

    /**
     * Removes every user set meal of the merchant; delUserSetMealByIds removes only the given ids.
     */
    boolean delByMerchantKid(String merchantKid);

    /**
     * 实名修改balance
     * @param lastUserSetMeal
     * @return
     */
    boolean updateUserSetMealMoneyZeroByKid(TUserSetMeal lastUserSetMeal);

    /**
     * 积分比例残端时 修改用户积分
     * @return
     * @param userSetMeal
     */
    boolean updateUserSetMealByKidWithIntegral(TUserSetMeal userSetMeal);

    /**
     * 删除
     * @param ids
     * @return
     */
    boolean delUserSetMealByIds(List<Integer> ids);
}
