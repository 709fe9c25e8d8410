/*
 * Declares data access for TMerchant records. It offers single lookups by mobile or merchant kid,
 * inserts, and updates keyed by id or by kid. It also covers paged sub-merchant queries, lists of
 * super merchants or of all merchants, and balance bookkeeping calls that report success as
 * booleans.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.modular.merchant.ato.SubMerchantsPageQueryAo;
import com.fenlenex.member.pojo.TMerchant;

import java.util.List;

public interface DMerchantService {

    /**
     * 通过手机号获取商户信息
     *
     * @param mobile
     * @return
     */
    TMerchant getMerchantByMobile(String mobile);

    /**
     * 通过mkId查询merchant
     *
     * @param merchantKid
     * @return
     */
    TMerchant getMerchantByKid(String merchantKid);

    /**
     * 预付款余额统计使用
     *
     * @param merchant
     * @param oldMerchant
     */
    boolean countPrepaidBalance(TMerchant merchant, TMerchant oldMerchant);

    /**
     * 预付款余额统计
     *
     * @param tMerchant
     * @return
     */
    boolean countPrepaidBalance(TMerchant tMerchant);

    /**
     * Takes the merchant record alone, like the one-argument countPrepaidBalance, and returns a
     * boolean.
     */
    boolean countConsumerBalance(TMerchant tMerchant);

    /**
     * 根据id更新
     *
     * @param tMerchant
     * @return
     */
    boolean updateById(TMerchant tMerchant);

    boolean insert(TMerchant tMerchant);

    boolean updateByKid(TMerchant tMerchant);

    /**
     * Both paging and filtering come from the SubMerchantsPageQueryAo; the result is a Page of
     * TMerchant.
     */
    Page<TMerchant> getMerchantBySuperMerchant(SubMerchantsPageQueryAo subMerchantsPageQueryAo);

    /**
     * Keyed by merchant kid alone; since no record is passed, the caller does not supply the new
     * version value.
     */
    boolean updateVersion(String merchantKid);

    List<TMerchant> getAllSuperMerchant();

    /**
     * 查询 本商户和子商户
     * @return
     */
    List<TMerchant> getAllMerchant();
}
