/*
 * Declares access to TUser records and to combined user and set meal views. Users are found by
 * account, kid or union id, updated by id and deleted by account.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.modular.billrecord.ato.ListByMerchantKIdReqAO;
import com.fenlenex.member.modular.user.ato.UserSetMealListAO;
import com.fenlenex.member.pojo.TUser;

public interface DUserService {

    TUser getUserByAccount(String account);

    boolean insert(TUser tUser);

    boolean updateUserById(TUser tUser);

    boolean delByAccount(String account);

    TUser getUserByKid(String userKid);

    TUser getUserByUnionId(String unionId);

    /**
     * Paging and the merchant filter both come from the ListByMerchantKIdReqAO, and each row is a
     * UserSetMealListAO view rather than a plain TUser.
     */
    Page<UserSetMealListAO> listByMerchantKId(ListByMerchantKIdReqAO listByMerchantKIdReqAO);

    /**
     * 根据商户id 和 用户id  联合查询用户信息
     * @param userSetMealKid
     * @param merchantKid
     * @return
     */
    public UserSetMealListAO getUserSetMealByKidAndMerchantKid(String userSetMealKid , String merchantKid);
}
