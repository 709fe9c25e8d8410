/*
 * Declares merchant operations, grouped by purpose. It looks merchants up by mobile or kid, reads
 * integral parameters, and checks prepaid and consumer balances, with the answer as a boolean. It
 * also covers money totals, admin login and registration, links between superior and
 * sub-merchants, record updates, cloud-pay checks, user set meals and enabling recharge.
 */
package com.fenlenex.member.modular.merchant.service;

import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.CommonException;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.modular.billrecord.ato.AdminLoginResAO;
import com.fenlenex.member.modular.billrecord.ato.AdminRegisterResAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantTotalMoneyInfoAO;
import com.fenlenex.member.modular.merchant.ato.AdminLoginReqAO;
import com.fenlenex.member.modular.merchant.ato.AdminRegisterReqAO;
import com.fenlenex.member.modular.merchant.ato.SubMerchantsPageQueryAo;
import com.fenlenex.member.modular.user.ato.MerchantInfoAO;
import com.fenlenex.member.pojo.TMerchant;
import com.fenlenex.member.pojo.TMerchantParameter;
import com.fenlenex.member.pojo.TMerchantSetting;
import com.fenlenex.member.pojo.TUserSetMeal;

import java.math.BigDecimal;
import java.util.List;

public interface MMerchantService {

    List<TMerchant> getAllMerchant();

    TMerchant getMerchantByMobile(String mobile);

    /**
     * Unlike getMerchantByMobile, this declares BusinessException, so callers must handle a
     * checked failure when they resolve the superior merchant for a mobile number.
     */
    TMerchant getSupMerchantByMobile(String mobile)throws BusinessException;

    MerchantInfoAO getMerchantInfo(String mobile) throws BusinessException;

    TMerchantParameter queryIntegralParam(String merchantKid);

    /**
     * The gift amount is a BigDecimal passed with the cash amount. The result is a boolean,
     * not an exception.
     */
    boolean countPrepaidBalance(BigDecimal cash, String merchantKid, BigDecimal giveMoney);

    TMerchant getMerchantByKid(String merchantKid);


    /**
     * Same shape as countPrepaidBalance plus a consumerBalance argument.
     */
    boolean countConsumerBalance(BigDecimal cash, BigDecimal consumerBalance, String merchantKid, BigDecimal giveMoney);

    MerchantTotalMoneyInfoAO queryTotalMoneyInfo(String merchantKid) throws BusinessException;

    /**
     * Login failures come back as CommonException, but register below declares BusinessException,
     * so callers catch a different type for each call.
     */
    AdminLoginResAO login(AdminLoginReqAO adminLoginReqAO) throws CommonException;

    AdminRegisterResAO register(AdminRegisterReqAO adminRegisterReqAO) throws BusinessException;

    /**
     * 设置商户管辖商户
     * @param merchantKid   被管理方商户id
     * @param superMerchantKid     管辖商户id
     */
    boolean modifySuperMerchant(String merchantKid, String superMerchantKid);

    /**
     * The superior merchant number travels inside the query object together with the paging
     * values, not as a separate argument.
     */
    Page<TMerchant> getSubMerchants(SubMerchantsPageQueryAo subMerchantsPageQueryAo);

    boolean updateMerchantById(TMerchant merchant);

    List<TMerchant> getAllSuperMerchant();

    /**
     * Returns a boolean and also declares BusinessException, so a negative answer and a thrown
     * failure are separate outcomes for the caller.
     */
    boolean checkCloudPay(String kid)throws BusinessException;

    List<TUserSetMeal> getAllUserSetMealByMerchantId(String merchantId);

    /**
     * Takes a whole TMerchantSetting record rather than a merchant kid, so the caller must build
     * the setting before it enables recharge.
     */
    boolean openRecharge(TMerchantSetting tMerchantSetting);
}
