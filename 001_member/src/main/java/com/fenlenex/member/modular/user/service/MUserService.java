package com.fenlenex.member.modular.user.service;

import com.fenlenex.framework.em.SwitchState;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.CommonException;
import com.fenlenex.framework.exception.SystemException;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.em.merchant.JKYMerchantSettingTypeEnum;
import com.fenlenex.member.em.merchant.ProgressiveRuleEnum;
import com.fenlenex.member.modular.billrecord.ato.ListByMerchantKIdReqAO;
import com.fenlenex.member.modular.billrecord.ato.ResetEnableIntegralReqAO;
import com.fenlenex.member.modular.billrecord.ato.ResetIntegralReqAO;
import com.fenlenex.member.modular.merchant.ato.IntegralStatusReqAO;
import com.fenlenex.member.modular.merchant.ato.IntegralStatusResAO;
import com.fenlenex.member.modular.merchant.ato.MemberDiscountResAO;
import com.fenlenex.member.modular.merchant.ato.MerchantLevelSettingAO;
import com.fenlenex.member.modular.merchant.ato.MerchantSetAO;
import com.fenlenex.member.modular.user.ato.CardInfoReqAO;
import com.fenlenex.member.modular.user.ato.CheckCodeReqsAO;
import com.fenlenex.member.modular.user.ato.ExchangeReqAo;
import com.fenlenex.member.modular.user.ato.ExchangeResAo;
import com.fenlenex.member.modular.user.ato.GetUserByUnion;
import com.fenlenex.member.modular.user.ato.GetUserByUnionIdAO;
import com.fenlenex.member.modular.user.ato.H5RechargeReqAO;
import com.fenlenex.member.modular.user.ato.LoginReqAO;
import com.fenlenex.member.modular.user.ato.LoginResAO;
import com.fenlenex.member.modular.user.ato.LogoutReqAO;
import com.fenlenex.member.modular.user.ato.LogoutResAO;
import com.fenlenex.member.modular.user.ato.PayFreeReqAO;
import com.fenlenex.member.modular.user.ato.PayFreeResAO;
import com.fenlenex.member.modular.user.ato.PayFreeStatusResAO;
import com.fenlenex.member.modular.user.ato.PayInvalidResAO;
import com.fenlenex.member.modular.user.ato.PayPwdReqAO;
import com.fenlenex.member.modular.user.ato.PayReqAO;
import com.fenlenex.member.modular.user.ato.PayResAO;
import com.fenlenex.member.modular.user.ato.RechargeGetUserInfoResAO;
import com.fenlenex.member.modular.user.ato.RechargeReqAO;
import com.fenlenex.member.modular.user.ato.RechargeResAO;
import com.fenlenex.member.modular.user.ato.RemoveUserSetMealReqAO;
import com.fenlenex.member.modular.user.ato.RemoveUserSetMealResAO;
import com.fenlenex.member.modular.user.ato.SelectCardReqAO;
import com.fenlenex.member.modular.user.ato.SelectCardResAO;
import com.fenlenex.member.modular.user.ato.SettingMapAO;
import com.fenlenex.member.modular.user.ato.TradeEnvAO;
import com.fenlenex.member.modular.user.ato.UniqueLoginInfo;
import com.fenlenex.member.modular.user.ato.UserInfoReqAO;
import com.fenlenex.member.modular.user.ato.UserSetMealListAO;
import com.fenlenex.member.modular.user.ato.UserSetMealMoneyInfoAO;
import com.fenlenex.member.modular.user.ato.UserSetMealResAO;
import com.fenlenex.member.modular.user.ato.UserSetMealViewReqAO;
import com.fenlenex.member.modular.user.entity.UpdateMealParamEntity;
import com.fenlenex.member.pojo.TIntegralSetMeal;
import com.fenlenex.member.pojo.TMerchant;
import com.fenlenex.member.pojo.TMerchantParameter;
import com.fenlenex.member.pojo.TMerchantSetting;
import com.fenlenex.member.pojo.TSetMeal;
import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserPayCode;
import com.fenlenex.member.pojo.TUserSetMeal;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * <p>用户接口类</p>
 *
 */
public interface MUserService {

    /**
     * Takes the same LogoutReqAO as logout below but returns a List of results rather than a
     * single LogoutResAO.
     */
    List<LogoutResAO> logoutDeviceAllUse(LogoutReqAO logoutReqAO);

    /**
     * Single-result form of the logout above. It declares no checked exception.
     */
    LogoutResAO logout(LogoutReqAO logoutReqAO);

    /**
     * 登录
     *
     * @param loginReqAO
     * @return
     */
    LoginResAO login(LoginReqAO loginReqAO) throws CommonException;

    /**
     * Takes both the LoginReqAO and a LoginResAO, so the caller must already have a LoginResAO
     * from an earlier step. Unlike login, it throws BusinessException rather than CommonException.
     */
    LoginResAO afterPayPwdLogin(LoginReqAO loginReqAO, LoginResAO loginResAO) throws BusinessException;

    /**
     * Same parameter pair and exception as afterPayPwdLogin.
     */
    LoginResAO continueLogin(LoginReqAO loginReqAO, LoginResAO loginResAO) throws BusinessException;

    /**
     * 支付码校验
     *
     * @param payCode
     * @return
     */
    PayInvalidResAO checkPayCode(String payCode) throws BusinessException;

    /**
     * Returns nothing, so a normal return is the only sign the check passed. A rejection can only
     * surface as a BusinessException or an unchecked exception.
     */
    void beforePayCheck(PayReqAO payReqAO, PayResAO payResAO, TUserSetMeal tUserSetMeal, TMerchantParameter tMerchantParameter) throws BusinessException;

    /**
     * 商户交易设置
     *
     * @param payCode
     * @param beingStatus
     * @return
     */
    TradeEnvAO checkAndSetTradeEnv(String payCode, int beingStatus) throws CommonException;

    /**
     * 查询用户套餐
     *
     * @param rechargeReqAO
     * @param giveMoney
     * @return
     */
    UserSetMealResAO queryUserSetMeal(RechargeReqAO rechargeReqAO, BigDecimal giveMoney) throws BusinessException;

    /**
     * 获取对应功能开关
     *
     * @param settingMap
     * @param merchantSettingTypeEnum
     * @return
     */
    boolean getFunState(Map<String, TMerchantSetting> settingMap, JKYMerchantSettingTypeEnum merchantSettingTypeEnum);

    /**
     * 制定是否开启
     * @param settingMap
     * @param merchantSettingTypeEnum
     * @return
     */
    SwitchState getFunEnable(Map<String, TMerchantSetting> settingMap, JKYMerchantSettingTypeEnum merchantSettingTypeEnum);
    /**
     * 修改用户会员信息
     *
     * @param rechargeReqAO
     * @param tSetMeal
     * @param payInvalidResAO
     * @return
     */
    RechargeResAO updateUserSetMeal(RechargeReqAO rechargeReqAO, TSetMeal tSetMeal, PayInvalidResAO payInvalidResAO) throws BusinessException;

    /**
     * 构建用户修改共用参数
     * @param settingMapAO
     * @param tUserSetMeal
     * @param cash
     * @param progressiveRuleEnum
     * @param setMeal
     * @return
     */
    UpdateMealParamEntity getUserSetMealParam(SettingMapAO settingMapAO, TUserSetMeal tUserSetMeal, double cash, ProgressiveRuleEnum progressiveRuleEnum,TSetMeal setMeal) throws BusinessException;

    /**
     * 同步远程积分
     *
     * @param payInvalidResAO
     */
    void integralUpateUserMeal(PayInvalidResAO payInvalidResAO);

    /**
     * 设置后支付
     *
     * @param payReqAO
     * @param payResAO
     * @param tUserSetMeal
     * @return
     */
    boolean updatePay(PayReqAO payReqAO, PayResAO payResAO, TUserSetMeal tUserSetMeal);

    List<SelectCardResAO> querySelectCard(SelectCardReqAO selectCardReqAO);

    /**
     * 根据手机号码重置账号kid
     * @param accountKid
     * @param account
     * @return
     */
    boolean resetAccount(String accountKid, String account) throws BusinessException;

    /**
     * Overload of resetAccount(String, String). This one takes a CheckCodeReqsAO, returns a
     * GetUserByUnion instead of a boolean and throws CommonException.
     */
    GetUserByUnion resetAccount(CheckCodeReqsAO checkCodeReqsAO) throws CommonException;

    /**
     * Writes the pay-free setting from a request object. payFreeStatus reads it back by the
     * user's kid.
     */
    PayFreeResAO changePayFree(PayFreeReqAO payFreeReqAO);

    /**
     * Keyed by userKid, like hasPayPwd.
     */
    PayFreeStatusResAO payFreeStatus(String userKid);

    /**
     * Declares both BusinessException and SystemException, so callers must handle two checked
     * failure kinds.
     */
    RemoveUserSetMealResAO remove(RemoveUserSetMealReqAO removeUserSetMealReqAO) throws BusinessException, SystemException;

    /**
     * Keyed by userKid. It returns a primitive boolean, so there is no separate not-found result.
     */
    boolean hasPayPwd(String userKid);

    /**
     * Returns a primitive boolean and declares no checked exception. False is therefore the only
     * signalled failure apart from unchecked exceptions.
     */
    boolean changePayPwd(PayPwdReqAO payPwdReqAO);

    /**
     * 校验手机号码是否存在
     *
     * @param mobile
     * @param userKid
     * @return
     */
    boolean checkMobile(String mobile, String userKid) throws BusinessException, SystemException;

    /**
     * Returns GetUserByUnionIdAO, a different type from the GetUserByUnion returned by
     * resetAccount(CheckCodeReqsAO).
     */
    GetUserByUnionIdAO getUserByUnionId(UserInfoReqAO userInfoReqAO) throws CommonException;

    /**
     * 校验账号是否存在
     *
     * @param account
     * @return
     */
    boolean assertNonAccount(String account) throws BusinessException, SystemException;

    /**
     * 获取UserKid集合
     *
     * @param userKid
     * @return
     */
    List<String> getRelatedUserKidListByUserKid(String userKid);

    /**
     * 获取商户KID列表
     *
     * @param userKidList
     * @return
     */
    List<String> getMerchantKidListByUserKidList(List<String> userKidList);

    /**
     * 根据用户KID列表获取会员信息
     * @param userKidList
     * @return
     */
    List<TUserSetMeal> getByUserKidList(List<String> userKidList);
    /**
     * 根据用户KID列表获取会员信息(含商户名称)
     * @param userKidList
     * @return
     */
    List<UserSetMealViewReqAO> getByUserKidListWithMerchanDName(List<String> userKidList);

    /**
     * 获得积分  余额
     *
     * @param userSetMealKid
     * @return
     */
    UserSetMealMoneyInfoAO getUserSetMealMoneyInfo(String userSetMealKid) throws BusinessException, SystemException;

    /**
     * 增加积分
     *
     * @param cardInfoReqAO
     */
    boolean increaseIntegral(CardInfoReqAO cardInfoReqAO) throws BusinessException, SystemException;

    /**
     * 重置积分
     *
     * @param resetIntegralReqAO
     * @return
     */
    boolean resetIntegral(ResetIntegralReqAO resetIntegralReqAO) throws BusinessException, SystemException;


    /**
     * 重置积分
     *  @param resetEnableIntegralReqAO
     * @return
     */
    boolean resetEnableIntegral(ResetEnableIntegralReqAO resetEnableIntegralReqAO) throws BusinessException, SystemException;

    /**
     * 根据商家KID  查看用户会员状态
     *
     * @param merchantKid
     * @return
     */
    boolean findUserSetMealByMerchantKid(String merchantKid);

    /**
     * 根据商家KID  查看用户会员列表
     *
     * @param listByMerchantKIdReqAO
     * @return
     */
    Page<UserSetMealListAO> listByMerchantKId(ListByMerchantKIdReqAO listByMerchantKIdReqAO);

    /**
     * 根据userSetMealId  和   merchantKid 查询当前用会员信息
     *
     * @param userSetMealKid
     * @param merchantKid
     * @return
     */
    UserSetMealListAO getUserSetMealByKidAndMerchantKid(String userSetMealKid, String merchantKid);

    /**
     * 制定冻结或者正常状态
     *
     * @param integralStatusReqAO
     * @return
     */
    IntegralStatusResAO refreshState(IntegralStatusReqAO integralStatusReqAO);
    /**
     *会员折扣
     *
     * @param merchantKid
     * @param merchantLevelSettingAO
     * @return
     */
    MemberDiscountResAO MemberDiscuntRefresh(String merchantKid,MerchantLevelSettingAO merchantLevelSettingAO);

    /**
     * 更新用户积分设置
     *
     * @param merchantSetAO
     * @param codes
     * @param merchantKid
     * @return
     */
    boolean updateUserSetting(MerchantSetAO merchantSetAO, List<String> codes, String merchantKid) throws BusinessException, SystemException;


    /**
     * 更改状态后同步用户,为对应用户生成会员信息
     *
     * @param codes
     * @param merchantKid
     * @return
     */
    boolean updateUserSetting(List<String> codes, String merchantKid) throws BusinessException;

    /**
     * 根据手机号码解除绑定以及会员信息
     *
     * @param merchantKid
     * @return
     */
    boolean delUserMerchantMeal(String merchantKid);

    /**
     * 根据付款码获取用户信息
     *
     * @param payCode
     * @return
     */
    TUserPayCode getUserPayCodeByPayCode(String payCode) throws BusinessException;


    /**
     * Looked up by a single unique string. It may throw BusinessException.
     */
    RechargeGetUserInfoResAO getUserByUnique(String unique) throws BusinessException;

    /**
     * Keyed by the userKid and merchantKid pair. It may throw BusinessException.
     */
    TUserSetMeal getUserSetMealByUserKidAndMerchantKid(String userKid, String merchantKid) throws BusinessException;

    /**
     * Takes one card kid and declares no checked exception, unlike the userKid and
     * merchantKid lookup above.
     */
    TUserSetMeal getUserSetMealByCardKidAndMerchantKid(String cardKid);

    /**
     * The caller passes in the TSetMeal and TMerchant, so both must be resolved before the call.
     */
    RechargeResAO recharge(H5RechargeReqAO h5RechargeReqAO, TSetMeal tSetMeal, TMerchant merchant) throws BusinessException;

    /**
     * 获取登陆方式
     *
     * @param unique
     * @return
     * @throws BusinessException
     */
    UniqueLoginInfo getLoginTypeByUnique(String unique) throws BusinessException;

    /**
     * 根据kid获取用户信息
     *
     * @param userKid
     * @return
     */
    TUser getUserByKid(String userKid);

    /**
     * Two-argument overload. The three-argument form below also takes a TIntegralSetMeal.
     */
    ExchangeResAo updateUserSetMealIntegral(ExchangeReqAo exchangeReqAo, PayInvalidResAO payInvalidResAO) throws BusinessException;

    /**
     * Same as the two-argument form, but the caller supplies the TIntegralSetMeal. Both forms
     * throw BusinessException.
     */
    ExchangeResAo updateUserSetMealIntegral(ExchangeReqAo exchangeReqAo, PayInvalidResAO payInvalidResAO, TIntegralSetMeal tIntegralSetMeal) throws BusinessException;

    /**
     * 添加用户
     * @param tUser
     * @return
     */
    boolean addUser(TUser tUser);

    /**
     * 根据账号和域获取用户信息
     * @param account
     * @param areaCode
     * @return
     */
    TUser getUserByAndAccountWithAreaCode(String account, String areaCode);
}
