/*
 * Serves the member module's user operations: terminal login and logout tracked through
 * TUserPayCode rows, payment checks that split an amount between a card's balance and its donated
 * give money, recharges, level and discount promotion, points exchange, and pay-password, account
 * and SSO handling. Login runs through login, afterPayPwdLogin and continueLogin; each can stop
 * with a WAIT reply before the next step runs. At the end, loginCheck and initLoginLockId lock the
 * card with a new READY pay code. A payment moves that code to a being-paid status in
 * checkAndSetTradeEnv, beforePayCheck fills an update set meal without writing it, and updatePay
 * persists such an object and marks the code paid.
 */
package com.fenlenex.member.modular.user.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.codingapi.sso.client.api.SSOTokenClient;
import com.codingapi.sso.client.api.SSOUserClient;
import com.codingapi.sso.client.ato.vo.LoginReq;
import com.codingapi.sso.client.ato.vo.RegisterReq;
import com.fenlenex.assist.client.ShareClient;
import com.fenlenex.assist.em.SequenceRuleType;
import com.fenlenex.assist.vo.Squence;
import com.fenlenex.framework.content.UserPayCodeConst;
import com.fenlenex.framework.em.BussinessTypeEnum;
import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.em.SwitchState;
import com.fenlenex.framework.em.UserType;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.CommonException;
import com.fenlenex.framework.exception.SystemException;
import com.fenlenex.framework.jkem.JKYIntStateEnum;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.framework.orderem.OrderPayTypeEnum;
import com.fenlenex.framework.utils.DateUtils;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.framework.utils.JSONUtils;
import com.fenlenex.framework.utils.ListUtil;
import com.fenlenex.framework.utils.MD5Utils;
import com.fenlenex.framework.utils.MathUtils;
import com.fenlenex.framework.utils.RegexUtil;
import com.fenlenex.member.config.MemberConfig;
import com.fenlenex.member.content.MemberContent;
import com.fenlenex.member.domain.UserSetMealInfo;
import com.fenlenex.member.dservice.DUserEntityCardService;
import com.fenlenex.member.dservice.DUserFamilyGroupService;
import com.fenlenex.member.dservice.DUserLogService;
import com.fenlenex.member.dservice.DUserPayCodeService;
import com.fenlenex.member.dservice.DUserService;
import com.fenlenex.member.dservice.DUserSetMealLogService;
import com.fenlenex.member.dservice.DUserSetMealService;
import com.fenlenex.member.em.merchant.ConsumerTypeEnum;
import com.fenlenex.member.em.merchant.JKYMerchantSettingTypeEnum;
import com.fenlenex.member.em.merchant.ProgressiveRuleEnum;
import com.fenlenex.member.em.user.JKYFreePayStateEnum;
import com.fenlenex.member.em.user.JKYLoginTypeEnum;
import com.fenlenex.member.modular.billrecord.ato.ListByMerchantKIdReqAO;
import com.fenlenex.member.modular.billrecord.ato.ResetEnableIntegralReqAO;
import com.fenlenex.member.modular.billrecord.ato.ResetIntegralReqAO;
import com.fenlenex.member.modular.merchant.ato.IntegralStatusReqAO;
import com.fenlenex.member.modular.merchant.ato.IntegralStatusResAO;
import com.fenlenex.member.modular.merchant.ato.MemberDiscountResAO;
import com.fenlenex.member.modular.merchant.ato.MerchantLevelSettingAO;
import com.fenlenex.member.modular.merchant.ato.MerchantSetAO;
import com.fenlenex.member.modular.merchant.ato.MerchantSettingAO;
import com.fenlenex.member.modular.merchant.service.MMerchantService;
import com.fenlenex.member.modular.merchant.service.MMerchantSettingService;
import com.fenlenex.member.modular.sys.service.MEntityCardService;
import com.fenlenex.member.modular.user.ato.CardInfoReqAO;
import com.fenlenex.member.modular.user.ato.CheckCodeReqsAO;
import com.fenlenex.member.modular.user.ato.DisCountLevelAO;
import com.fenlenex.member.modular.user.ato.ExchangeReqAo;
import com.fenlenex.member.modular.user.ato.ExchangeResAo;
import com.fenlenex.member.modular.user.ato.FamilyGroupUserListResAO;
import com.fenlenex.member.modular.user.ato.GetUserByUnion;
import com.fenlenex.member.modular.user.ato.GetUserByUnionIdAO;
import com.fenlenex.member.modular.user.ato.H5RechargeReqAO;
import com.fenlenex.member.modular.user.ato.LoginReqAO;
import com.fenlenex.member.modular.user.ato.LoginResAO;
import com.fenlenex.member.modular.user.ato.LogoutReqAO;
import com.fenlenex.member.modular.user.ato.LogoutResAO;
import com.fenlenex.member.modular.user.ato.OperatorInfoAO;
import com.fenlenex.member.modular.user.ato.OptionData;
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
import com.fenlenex.member.modular.user.ato.SettingListAO;
import com.fenlenex.member.modular.user.ato.SettingMapAO;
import com.fenlenex.member.modular.user.ato.TradeEnvAO;
import com.fenlenex.member.modular.user.ato.UniqueLoginInfo;
import com.fenlenex.member.modular.user.ato.UserInfoReqAO;
import com.fenlenex.member.modular.user.ato.UserSetMealListAO;
import com.fenlenex.member.modular.user.ato.UserSetMealMoneyInfoAO;
import com.fenlenex.member.modular.user.ato.UserSetMealResAO;
import com.fenlenex.member.modular.user.ato.UserSetMealViewReqAO;
import com.fenlenex.member.modular.user.content.UserMerchantLogContent;
import com.fenlenex.member.modular.user.entity.UpdateMealParamEntity;
import com.fenlenex.member.modular.user.service.MCardIdGenService;
import com.fenlenex.member.modular.user.service.MUserMerchantLogServce;
import com.fenlenex.member.modular.user.service.MUserService;
import com.fenlenex.member.pojo.TEntityCard;
import com.fenlenex.member.pojo.TFamilyGroup;
import com.fenlenex.member.pojo.TIntegralSetMeal;
import com.fenlenex.member.pojo.TMerchant;
import com.fenlenex.member.pojo.TMerchantParameter;
import com.fenlenex.member.pojo.TMerchantSetting;
import com.fenlenex.member.pojo.TSetMeal;
import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserEntityCard;
import com.fenlenex.member.pojo.TUserFamilyGroup;
import com.fenlenex.member.pojo.TUserLogWithBLOBs;
import com.fenlenex.member.pojo.TUserPayCode;
import com.fenlenex.member.pojo.TUserSetMeal;
import com.fenlenex.member.pojo.TUserSetMealLog;
import com.fenlenex.member.utils.BarCodes;
import com.fenlenex.member.utils.CardUtils;
import com.fenlenex.member.utils.MemberCoreContent;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.lorne.core.framework.utils.KidUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MUserServiceImpl implements MUserService {

	private static final Logger LOGGER = LoggerFactory.getLogger(MUserServiceImpl.class);

	// 日志输出时排除支付密码字段
	private static final SimplePropertyPreFilter SECRET_FILTER = new SimplePropertyPreFilter();

	static {
		SECRET_FILTER.getExcludes().add("payPwd");
		SECRET_FILTER.getExcludes().add("userPayPwd");
	}

	/**
	 * Supplies getLoginOfflinetime, the window in milliseconds that loginCheck compares with the
	 * age of a locked pay code to decide whether its session still counts as active.
	 */
	@Autowired
	private MemberConfig memberConfig;

	@Autowired
	private MUserMerchantLogServce userMerchantLogServce;

	@Autowired
	private MCardIdGenService cardIdGenService;

	@Autowired
	private MMerchantSettingService merchantSettingService;

	@Autowired
	private MMerchantService merchantService;

	@Autowired
	private MEntityCardService entityCardService;

	@Autowired
	private DUserLogService userLogService;

	@Autowired
	private DUserPayCodeService userPayCodeService;

	@Autowired
	private DUserService userService;

	@Autowired
	private DUserEntityCardService userEntityCardService;

	@Autowired
	private DUserSetMealService userSetMealService;

	@Autowired
	private DUserSetMealLogService userSetMealLogService;

	@Autowired
	private DUserFamilyGroupService userFamilyGroupService;

	@Autowired
	private SSOTokenClient ssoTokenClient;

	@Autowired
	private SSOUserClient ssoUserClient;

	@Autowired
	private ShareClient shareClient;

	/**
	 * Ends every session matching the device MAC and pay code. It builds one LogoutResAO per
	 * matching pay code, then calls delByMacWithOutPayCode with the same two values. It returns
	 * null, not an empty list, when nothing matches, so callers must test for null.
	 */
	@Override
	public List<LogoutResAO> logoutDeviceAllUse(LogoutReqAO logoutReqAO) {

		List<TUserPayCode> userPayCodes = userPayCodeService.getUserPayCodeByMacNoPayCode(logoutReqAO.getDeviceMac(), logoutReqAO.getPayCode());

		if (userPayCodes == null || userPayCodes.isEmpty()) {
			return null;
		}else{
			List<LogoutResAO> list = new ArrayList<>();
			for (TUserPayCode userPayCode : userPayCodes){

				LogoutResAO logoutResAO = new LogoutResAO();
				logoutResAO.setUserKid(userPayCode.getUserKid());
				// initLoginLockId stores the login type as a one-character string, so its first
				// char is compared with the pay-code login type. NotifyCancelTrade is true only
				// while the code is still in CODE_STATUS_READY.
				logoutResAO.setNotifyPayCode(JKYLoginTypeEnum.付款码登陆.getType() == userPayCode.getLoginType().charAt(0));
				logoutResAO.setNotifyCancelTrade(UserPayCodeConst.CODE_STATUS_READY.equals(userPayCode.getCodeStatus()));

				list.add(logoutResAO);
			}

			// The delete runs after the loop, so each response entry still reflects the code as it
			// was before removal.
			userPayCodeService.delByMacWithOutPayCode(logoutReqAO.getDeviceMac(), logoutReqAO.getPayCode());

			return list;
		}
	}

	/**
	 * Single-device variant: it reads the one pay code registered for the MAC, reports it the same
	 * way as logoutDeviceAllUse, and then calls delByMac. With no code it returns a fresh
	 * LogoutResAO whose fields are all unset.
	 */
	@Override
	public LogoutResAO logout(LogoutReqAO logoutReqAO) {
		LogoutResAO logoutResAO = new LogoutResAO();
		TUserPayCode userPayCode = userPayCodeService.getUserPayCodeByMac(logoutReqAO.getDeviceMac());
		if (Objects.isNull(userPayCode)) {
			return logoutResAO;
		}
		logoutResAO.setUserKid(userPayCode.getUserKid());
		logoutResAO.setNotifyPayCode(JKYLoginTypeEnum.付款码登陆.getType() == userPayCode.getLoginType().charAt(0));
		logoutResAO.setNotifyCancelTrade(UserPayCodeConst.CODE_STATUS_READY.equals(userPayCode.getCodeStatus()));

		LOGGER.debug("登出时付款码信息：{}", JSON.toJSONString(userPayCode));
		userPayCodeService.delByMac(logoutReqAO.getDeviceMac());
		return logoutResAO;
	}

	/**
	 * Resolves the user by login type and fills the operator info. It then either asks for the pay
	 * password, replying WAIT with WAIT_TYPE_PAY_PWD, or hands straight to afterPayPwdLogin. Only
	 * pay-code logins by users whose free pay is 不开启 get the prompt. Everyone else goes on without
	 * a password, because afterPayPwdLogin only checks a password that the request carries.
	 */
	@Override
	public LoginResAO login(LoginReqAO loginReqAO) throws CommonException {
		LOGGER.debug("LoginReqAO: {}", JSON.toJSONString(loginReqAO, SECRET_FILTER));
		LoginResAO loginResAO = new LoginResAO();

		TUser user = null;
		// An unknown type is rejected. Pay code, entity card and mobile lookups each fail with
		// their own message when nothing is found.
		switch (loginReqAO.getLoginType()) {
		case 'A': // 付款码
			TUserPayCode userPayCode = userPayCodeService.getUserPayCodeByPayCode(loginReqAO.getPayCode());
			if (Objects.isNull(userPayCode)) {
				throw new BusinessException(ServerLangEnum.Member_104B);
			}
			user = userService.getUserByKid(userPayCode.getUserKid());
			break;
		case 'B': // 实体卡
			user = userEntityCardService.getUserByCard(loginReqAO.getEntityCardKid());
			if (Objects.isNull(user)) {
				throw new BusinessException(ServerLangEnum.Member_104E);
			}
			break;
		case 'C': // 手机号
			user = userService.getUserByAccount(loginReqAO.getMobile());
			if (Objects.isNull(user)) {
				throw new BusinessException(JKYIntStateEnum.PHONENULL.getState(), ServerLangEnum.Member_1056);
			}
			break;
		// resetAccount receives only the mobile. A new user is therefore created with null unionId
		// and openId and the mobile as name, then registered and logged in with SSO. An existing
		// user whose unionId is already set makes resetAccount throw, so this login fails for such
		// a user.
		case 'D': {
			CheckCodeReqsAO checkCodeReqsAO = new CheckCodeReqsAO();
			checkCodeReqsAO.setMobile(loginReqAO.getMobile());
			user = resetAccount(checkCodeReqsAO).getUser();
			if (Objects.isNull(user)) {
				throw new BusinessException("用户创建失败");
			}
		}

			break;
		default:
			throw new BusinessException("不存在的登陆方式");
		}
		loginResAO.setLoginType(loginReqAO.getLoginType());
		loginResAO.setPayCode(loginReqAO.getPayCode());
		loginResAO.setUserKid(user.getUserKid());
		OperatorInfoAO operatorInfoAO = new OperatorInfoAO();
		operatorInfoAO.setUserKid(user.getUserKid());
		operatorInfoAO.setUserMobile(user.getAccount());
		// The stored pay-password hash travels in the reply, so afterPayPwdLogin can compare
		// against it without reloading the user.
		operatorInfoAO.setUserPayPwd(user.getPayPwd());
		loginResAO.setOperator(operatorInfoAO);

		// Both conditions must hold for the prompt. In that case the user-merchant log records the
		// prompt and the login stops with a WAIT reply.
		if (user.getFree().intValue() == JKYFreePayStateEnum.不开启.getState()
				&& JKYLoginTypeEnum.付款码登陆.getType() == loginReqAO.getLoginType()) {
			loginResAO.setIntState(JKYIntStateEnum.WAIT);
			loginResAO.setMsg(ServerLangEnum.Member_102E.getMsg());
			loginResAO.setWaitType(MemberContent.WAIT_TYPE_PAY_PWD);

			userMerchantLogServce.insert(user.getUserKid(), UserMerchantLogContent.OPERATE_TYPE_LOGIN, UserMerchantLogContent.DETAIL_TYPE_NOTIFY_INPUT_PAY_PWD, new OptionData(loginReqAO, loginResAO),
					ServerLangEnum.Member_102F.getMsg());
			return loginResAO; // 关闭免密付款
		}
		// 免密付款
		return afterPayPwdLogin(loginReqAO, loginResAO);
	}

	@Override
	public LoginResAO afterPayPwdLogin(LoginReqAO loginReqAO, LoginResAO loginResAO) throws BusinessException {
		// A null payPwd skips the comparison below. A given one is hashed with MD5Utils.string2MD5
		// and must equal the operator's stored hash, or the call fails with STATUS_E_PAY_PWD.
		LOGGER.debug("afterPayPwdLogin - loginReqAO: {}", JSON.toJSONString(loginReqAO, SECRET_FILTER));
		// 校验支付密码
		if (Objects.nonNull(loginReqAO.getPayPwd())
				&& !loginResAO.getOperator().getUserPayPwd().equals(MD5Utils.string2MD5(loginReqAO.getPayPwd()))) {
			throw new BusinessException(MemberContent.STATUS_E_PAY_PWD, ServerLangEnum.Member_1030);
		}
		// 校验是否选卡
		try {
			TUserSetMeal userSetMeal = checkToResolveCard(loginReqAO, loginResAO);
			// When no card is resolved, cardKid stays null. loginCheck then creates a points-only
			// card for this merchant.
			String userSetMealKid = Objects.isNull(userSetMeal) ? null : userSetMeal.getKid();
			loginReqAO.setCardKid(userSetMealKid);
		} catch (CommonException e) {
			LOGGER.error("afterPayPwdLogin exception", e);
			loginResAO.setIntState(JKYIntStateEnum.WAIT);
			loginResAO.setMsg("请选卡");
			loginResAO.setWaitType(MemberContent.WAIT_TYPE_SELECT_CARD);
			return loginResAO;
		}

		// 登陆运行开始
		return continueLogin(loginReqAO, loginResAO);
	}

	/**
	 * Final login step. A userSetMealKid the client sends after a select-card WAIT overrides the
	 * cardKid resolved in afterPayPwdLogin. loginCheck enforces single sessions, may create a card
	 * and issues the lock pay code. assembleSetMealInfo then turns the card into balance, trade
	 * environment and discount fields of the reply.
	 */
	@Override
	public LoginResAO continueLogin(LoginReqAO loginReqAO, LoginResAO loginResAO) throws BusinessException {
		// 选卡后选择的套餐
		String userSetMealKid = loginReqAO.getCardKid();
		if (Objects.nonNull(loginReqAO.getUserSetMealKid())) {
			userMerchantLogServce.insert(loginResAO.getUserKid(), UserMerchantLogContent.OPERATE_TYPE_LOGIN, UserMerchantLogContent.DETAIL_TYPE_SELECTED_SET_MEAL, new OptionData(loginReqAO, loginResAO),
					ServerLangEnum.Member_1032.getMsg());
			userSetMealKid = loginReqAO.getUserSetMealKid();
		}
		// 登陆检测和登陆锁的创建
		userSetMealKid = loginCheck(userSetMealKid, loginReqAO, loginResAO);

		TUserSetMeal userSetMeal = null;
		// A null kid from loginCheck leaves userSetMeal null. assembleSetMealInfo then returns
		// early, provided loginCheck has already set a trade environment.
		if (StringUtils.isNotBlank(userSetMealKid)) {
			userSetMeal = userSetMealService.getUserSetMealByKid(userSetMealKid);
		}

		assembleSetMealInfo(userSetMeal, loginReqAO, loginResAO);

		loginResAO.setIntState(JKYIntStateEnum.SUCCESS); // 登陆成功
		loginResAO.setCardKid(userSetMealKid);

		userMerchantLogServce.insert(loginResAO.getOperator().getUserKid(), UserMerchantLogContent.OPERATE_TYPE_LOGIN, UserMerchantLogContent.DETAIL_TYPE_LOGIN_SUCCESS,
				new OptionData(loginReqAO, loginResAO), ServerLangEnum.Member_1033.getMsg());

		return loginResAO;
	}

	/**
	 * Validates a pay code for other operations. A missing code, or one whose isLock equals
	 * CODE_UNLOCKED, is rejected. Otherwise it returns the device MAC, the user kid and name, and
	 * the card bound to the code.
	 */
	@Override
	public PayInvalidResAO checkPayCode(String payCode) throws BusinessException {
		PayInvalidResAO payInvalidResAO = new PayInvalidResAO();
		TUserPayCode userPayCode = userPayCodeService.getUserPayCodeByPayCode(payCode);
		// 付款码过期处理
		if (userPayCode == null) {
			throw new BusinessException(ServerLangEnum.Member_1034);
		}
		// The comparison uses == on the getIsLock value.
		if (userPayCode.getIsLock() == UserPayCodeConst.CODE_UNLOCKED) {
			throw new BusinessException(ServerLangEnum.Member_1035);
		}
		payInvalidResAO.setMac(userPayCode.getMac());
		payInvalidResAO.setUserKid(userPayCode.getUserKid());
		TUser userByKid = userService.getUserByKid(userPayCode.getUserKid());
		payInvalidResAO.setUserName(userByKid.getName());
		payInvalidResAO.setUserSetMealKid(userPayCode.getUserSetMealKid());
		return payInvalidResAO;
	}

	/**
	 * Validates a payment against its pay code and works out how it is split, without writing the
	 * card. The new balance, give money, total consumption and points go into updateUserSetMeal;
	 * the amounts consumed go into payResAO. payReqAO.getBalance() is the amount charged to stored
	 * value, and getCash() is paid outside it. Nothing here writes updateUserSetMeal; updatePay in
	 * this class is the method that persists such an object.
	 */
	@Override
	public void beforePayCheck(PayReqAO payReqAO, PayResAO payResAO, TUserSetMeal updateUserSetMeal,
			TMerchantParameter merchantParameter) throws BusinessException {
		// When asked, the code is first moved to CODE_STATUS_BEING_PAY through
		// checkAndSetTradeEnv, which rejects a code that is already being paid or recharged.
		if (payReqAO.isCheckTradeEnv()) {
			checkAndSetTradeEnv(payReqAO.getPayCode(), UserPayCodeConst.CODE_STATUS_BEING_PAY);
		}

		TUserPayCode userPayCode = userPayCodeService.getUserPayCodeByPayCode(payReqAO.getPayCode());
		if (Objects.isNull(userPayCode)) {
			throw new BusinessException(MemberContent.STATUS_E_PAY_CODE_NON_EXISTS, ServerLangEnum.Member_1036);
		}
		if (userPayCode.getCodeStatus().equals(UserPayCodeConst.CODE_STATUS_CANCEL_PAY)) {
			throw new BusinessException(JKYIntStateEnum.LOGOUT.getState(), ServerLangEnum.Member_1037);
		}
		if (userPayCode.getIsLock().equals(UserPayCodeConst.CODE_UNLOCKED)) {
			throw new BusinessException(JKYIntStateEnum.LOGOUT.getState(), ServerLangEnum.Member_1038);
		}
		if (!userPayCode.getMac().equals(payReqAO.getMac())) {
			throw new BusinessException(JKYIntStateEnum.LOGOUT.getState(), ServerLangEnum.Member_1039);
		}
		// getCountOfUserSetMeal counts pay codes bound to this card. The payment only goes on when
		// at most one such code exists.
		int count = userPayCodeService.getCountOfUserSetMeal(payReqAO.getUserSetMealKid());
		if (count > 1) {
			throw new BusinessException(JKYIntStateEnum.LOGOUT.getState(), ServerLangEnum.Member_103A);
		}
		userMerchantLogServce.insert(payReqAO.getUserKid(), UserMerchantLogContent.OPERATE_TYPE_PAY, UserMerchantLogContent.DETAIL_TYPE_INPUT_PAY_PWD, new OptionData(payReqAO, null),
				ServerLangEnum.Member_103B.getMsg());
		// The password-input step is logged before this check, so a code still in
		// CODE_STATUS_READY is recorded and then rejected.
		if (userPayCode.getCodeStatus().equals(UserPayCodeConst.CODE_STATUS_READY)) {
			throw new BusinessException(5, ServerLangEnum.Member_103C);
		}
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByKid(payReqAO.getUserSetMealKid());
		LOGGER.info("payReqAO.getUserSetMealKid():  " + payReqAO.getUserSetMealKid() + "  套餐信息：" + JSONUtils.objectJsonParse(userSetMeal));
		BigDecimal balance = userSetMeal.getBalance(); // 剩余
		BigDecimal giveMoney = userSetMeal.getGiveMoney(); // 剩余
		BigDecimal totalConsumer = userSetMeal.getTotalConsumer(); // 总计
		// giveMoneyTime chooses one of three rules. A past expiry that is not the
		// DateUtils.TIME_2000_1_1_0_0_0 marker drops the give money. A future expiry, or the
		// marker, splits the charge between balance and give money by the card's chargingRate. A
		// null expiry spends give money first and balance after.
		if (userSetMeal.getGiveMoneyTime() != null) {
			if (userSetMeal.getGiveMoneyTime().getTime() != DateUtils.TIME_2000_1_1_0_0_0
					&& userSetMeal.getGiveMoneyTime().getTime() < System.currentTimeMillis()) { // 赠送已失效
				// Give money has expired: it is zeroed and the whole charge comes from balance.
				// Example: balance 100 and a charge of 30 give a new balance of 70 and
				// consumerBalance 30.
				updateUserSetMeal.setGiveMoney(new BigDecimal(0));

				// Cash only has to be allowed when the charge does not use up the balance exactly.
				// checkCashAndBlend throws only when cash is non-zero.
				if (payReqAO.getBalance().doubleValue() != balance.doubleValue()) {
					checkCashAndBlend(payReqAO.getCash(), userSetMeal.getEnableCash(), userSetMeal.getEnableBlend());
				}
				if (payReqAO.getBalance().doubleValue() > balance.doubleValue()) {
					throw new BusinessException(MemberContent.STATUS_E_MONEY_NOT_ENOUGH, ServerLangEnum.Member_103D);
				}
				updateUserSetMeal.setBalance(new BigDecimal(MathUtils.sub(balance.doubleValue(), payReqAO.getBalance().doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP));
				payResAO.setConsumerBalance(payReqAO.getBalance().setScale(2,BigDecimal.ROUND_HALF_UP));
				payResAO.setGiveMoney(new BigDecimal(0));
			} else {

				// Same cash rule, but here balance plus give money is the amount that a charge
				// must match exactly to skip the check.
				if (payReqAO.getBalance().doubleValue() != balance.doubleValue() + giveMoney.doubleValue()) {
					checkCashAndBlend(payReqAO.getCash(), userSetMeal.getEnableCash(), userSetMeal.getEnableBlend());
				}
				if (MathUtils.add(giveMoney.doubleValue(), balance.doubleValue()) < payReqAO.getBalance().doubleValue()) {

					throw new BusinessException(MemberContent.STATUS_E_MONEY_NOT_ENOUGH, ServerLangEnum.Member_103D);
				}

				// 计算充送比例 和 余额中减去的部分再减去的充送部分
				double chargingRate = 0.0;
				// A null chargingRate counts as 0. That puts the whole charge on balance, and give
				// money is only used once balance runs short.
				if (userSetMeal.getChargingRate() != null) {
					chargingRate = Double.parseDouble(userSetMeal.getChargingRate());
				}
				// giveMoneySub is the give-money share of the charge, rounded to 2 places;
				// balanceSub is the rest. Example: a charge of 30 at rate 0.1667 gives 5.001,
				// rounded to 5.00 from give money and 25.00 from balance.
				double giveMoneySub = new BigDecimal(MathUtils.mul(payReqAO.getBalance().doubleValue(), chargingRate)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				double balanceSub = MathUtils.sub(payReqAO.getBalance().doubleValue(), giveMoneySub);

				// Give money is smaller than its share, so all of it is used and the rest comes
				// from balance. Example: balance 100, give 2, charge 30 at 0.1667. The share 5.00
				// exceeds 2, so num is 28, balance becomes 72, give becomes 0 and 2 is reported as
				// give used.
				if (giveMoneySub > giveMoney.doubleValue()) { // 无充送部分
					double num = MathUtils.sub(payReqAO.getBalance().doubleValue(), giveMoney.doubleValue());
					updateUserSetMeal.setBalance(new BigDecimal(MathUtils.sub(balance.doubleValue(), num)).setScale(2,BigDecimal.ROUND_HALF_UP));
					payResAO.setConsumerBalance(new BigDecimal(num).setScale(2,BigDecimal.ROUND_HALF_UP));

					updateUserSetMeal.setGiveMoney(new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP));
					payResAO.setGiveMoney(giveMoney.setScale(2,BigDecimal.ROUND_HALF_UP));

				} else if (balanceSub > balance.doubleValue()) { // 余额不足

					// Balance is smaller than its share, so all of it is used and the rest comes
					// from give money. Example: balance 10, give 50, charge 30 at 0.1667.
					// balanceSub 25 exceeds 10, so give used is 20, give left is 30, balance
					// becomes 0 and consumerBalance is 10.
					double giveMoneyUsed = MathUtils.sub(payReqAO.getBalance().doubleValue(),
							userSetMeal.getBalance().doubleValue());

					updateUserSetMeal.setGiveMoney(new BigDecimal(
							MathUtils.sub(userSetMeal.getGiveMoney().doubleValue(), giveMoneyUsed)).setScale(2,BigDecimal.ROUND_HALF_UP));
					updateUserSetMeal.setBalance(new BigDecimal(0));

					payResAO.setConsumerBalance(userSetMeal.getBalance());
					payResAO.setGiveMoney(new BigDecimal(giveMoneyUsed).setScale(2,BigDecimal.ROUND_HALF_UP));

				} else { // 充送不完全

					// Both shares are covered. Example: balance 100, give 20, charge 30 at 0.1667
					// leaves balance 75 and give 15, with 25 and 5 reported as consumed.
					updateUserSetMeal.setBalance(new BigDecimal(MathUtils.sub(balance.doubleValue(), balanceSub)).setScale(2,BigDecimal.ROUND_HALF_UP));
					payResAO.setConsumerBalance(new BigDecimal(balanceSub).setScale(2,BigDecimal.ROUND_HALF_UP));

					updateUserSetMeal.setGiveMoney(new BigDecimal(MathUtils.sub(giveMoney.doubleValue(), giveMoneySub)).setScale(2,BigDecimal.ROUND_HALF_UP));
					payResAO.setGiveMoney(new BigDecimal(giveMoneySub).setScale(2,BigDecimal.ROUND_HALF_UP));

				}
			}
		} else {
			// With no expiry time, give money is used up first and only the rest reaches balance.
			// Example: give 10 and a charge of 30 leave give at 0 and money at 20 to take from
			// balance.
			double money = payReqAO.getBalance().doubleValue(); // 现金部分不从储值中扣除
			LOGGER.debug("积分+++++++++++++" + JSONUtils.objectJsonParse(payReqAO));
			payResAO.setGiveMoney(new BigDecimal(0));

			// compareTo == 1 means give money is strictly above zero; a null or zero value skips
			// straight to the balance step.
			if (Objects.nonNull(giveMoney) && giveMoney.compareTo(new BigDecimal(0)) == 1) { // 积分存在
				LOGGER.debug("积分存在 赠送金额：" + giveMoney);
				if (giveMoney.doubleValue() >= money) {
					updateUserSetMeal.setGiveMoney(new BigDecimal(MathUtils.sub(giveMoney.doubleValue(), money)).setScale(2,BigDecimal.ROUND_HALF_UP));
					LOGGER.info("积分---------------" + JSONUtils.objectJsonParse(updateUserSetMeal));

					// When give money covers the whole charge, both consumerBalance and giveMoney
					// of the reply are set to the full charge, and balance is left untouched.
					payResAO.setConsumerBalance(payReqAO.getBalance());

					payResAO.setGiveMoney(payReqAO.getBalance());

					money = 0;
				} else {
					updateUserSetMeal.setGiveMoney(new BigDecimal(0));
					payResAO.setGiveMoney(giveMoney);

					money = MathUtils.sub(money, giveMoney.doubleValue());
				}
			}
			LOGGER.debug("积分当前赠送扣除之后" + money);
			// money is now the part of the charge that give money did not cover.
			if (money > 0) {
				// With no balance, only the cash rule is checked and consumerBalance is reported
				// as 0. The balance field of updateUserSetMeal stays unset.
				if (balance == null || balance.compareTo(new BigDecimal(0)) == 0) {
					if (userSetMeal.getEnableCash() == SwitchState.不启用.getState() && payReqAO.getCash().doubleValue() != 0) {
						throw new BusinessException(MemberContent.STATUS_E_PAY_CASH, ServerLangEnum.Member_103E);
					}
					payResAO.setConsumerBalance(new BigDecimal(0));

				} else if (money > balance.doubleValue()) {
					// The remainder is larger than balance. After the cash rule, balance minus
					// money is written exactly as in the covered case below.
					if (userSetMeal.getEnableCash() == SwitchState.不启用.getState() && payReqAO.getCash().doubleValue() != 0) {
						throw new BusinessException(MemberContent.STATUS_E_PAY_CASH, ServerLangEnum.Member_103E);
					}

					updateUserSetMeal.setBalance(new BigDecimal(MathUtils.sub(balance.doubleValue(), money)).setScale(2,BigDecimal.ROUND_HALF_UP));

					payResAO.setConsumerBalance(payReqAO.getBalance());

				} else {
					updateUserSetMeal.setBalance(new BigDecimal(MathUtils.sub(balance.doubleValue(), money)).setScale(2,BigDecimal.ROUND_HALF_UP));
					payResAO.setConsumerBalance(payReqAO.getBalance());
				}
			}
		}
		// Kid and accumulated consumption are set on every path. totalConsumer grows by the
		// stored-value charge only, not by cash; for example 200 plus a charge of 30 gives 230.
		updateUserSetMeal.setKid(payReqAO.getUserSetMealKid());
		updateUserSetMeal.setTotalConsumer(new BigDecimal(MathUtils.add(totalConsumer.doubleValue(), payReqAO.getBalance().doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP)); // 累计消费

		// Points follow the card's enableIntegral string, compared with the name of
		// SwitchState.启用. Null integral totals on the loaded card start from 0 before points are
		// added.
		updateUserSetMeal.setEnableIntegral(userSetMeal.getEnableIntegral());
		if (SwitchState.启用.toString().equals(userSetMeal.getEnableIntegral())) {
			if (Objects.isNull(userSetMeal.getIntegral())) {
				userSetMeal.setIntegral(new BigDecimal(0));
			}
			if (Objects.isNull(userSetMeal.getTotalIntegral())) {
				userSetMeal.setTotalIntegral(new BigDecimal(0));
			}
			// The multiplier is the integer parsed from merchantParameter.getValue(), so that
			// parameter must be supplied whenever points are on. Earned points are
			// (consumerBalance + cash) × multiplier, so give money consumed earns none. Example:
			// 25 from balance and 5 cash at multiplier 2 add 60 to both integral and
			// totalIntegral.
			int integralMultiple = Integer.parseInt(merchantParameter.getValue());
			double total = MathUtils.mul(MathUtils.add(payResAO.getConsumerBalance().doubleValue(), payReqAO.getCash().doubleValue()), integralMultiple);
			updateUserSetMeal.setIntegral(userSetMeal.getIntegral().add(new BigDecimal(total)).setScale(2,BigDecimal.ROUND_HALF_UP));
			updateUserSetMeal.setTotalIntegral(userSetMeal.getTotalIntegral().add(new BigDecimal(total)).setScale(2,BigDecimal.ROUND_HALF_UP));
			LOGGER.debug("检查消费更新套餐信息：" + JSONUtils.objectJsonParse(updateUserSetMeal));
		}

		payResAO.setCash(payReqAO.getCash().setScale(2,BigDecimal.ROUND_HALF_UP));
		// The remainder fields read updateUserSetMeal. A field this call left unset is reported as
		// 0, for example balance when give money covered the whole charge.
		payResAO.setBalance(payReqAO.getBalance().setScale(2,BigDecimal.ROUND_HALF_UP));
		// 充送结束
		if (userSetMeal.getBalance() != null && updateUserSetMeal.getBalance() != null) {

			payResAO.setRemainderBalance(updateUserSetMeal.getBalance().setScale(2,BigDecimal.ROUND_HALF_UP));
		} else {
			payResAO.setRemainderBalance(new BigDecimal(0));

		}
		if (userSetMeal.getGiveMoney() != null && updateUserSetMeal.getGiveMoney() != null) {
			payResAO.setRemainderGiveMoney(updateUserSetMeal.getGiveMoney().setScale(2,BigDecimal.ROUND_HALF_UP));
		} else {
			payResAO.setRemainderGiveMoney(new BigDecimal(0));
		}
		if (SwitchState.启用.toString().equals(userSetMeal.getEnableIntegral())) {
			payResAO.setIntegral(updateUserSetMeal.getIntegral().setScale(2,BigDecimal.ROUND_HALF_UP));
		}
		// The card is reloaded so payResAO names the card's owner. The owner can differ from
		// payReqAO's user when the card was picked from a family group.
		TUserSetMeal currentUserSetMeal = userSetMealService.getUserSetMealByKid(payReqAO.getUserSetMealKid());
		payResAO.setUserKid(currentUserSetMeal.getUserKid());
		TUser cardOwner = userService.getUserByKid(currentUserSetMeal.getUserKid());
		payResAO.setUserName(cardOwner.getName());
		// getPayType turns the cash and balance split plus the pay channel into comma-joined
		// consumer type codes.
		payResAO.setConsumerType(
				getPayType(payReqAO.getCash().doubleValue(), payReqAO.getBalance().doubleValue(), payReqAO.getPayType()));
		payResAO.setCode(payReqAO.getPayCode());
		payResAO.setSpecialType(userSetMeal.getSpecialType());
		payResAO.setDiscount(userSetMeal.getDiscount());

		EntityUtils.initUpdate(updateUserSetMeal, payReqAO.getUserKid());
		payResAO.setIntState(JKYIntStateEnum.SUCCESS);
		payResAO.setMsg("校验成功");
	}

	/**
	 * Cash is only checked when it is non-zero. It then needs enableCash, failing with
	 * Member_103E, and enableBlend as well, failing with Member_103F.
	 */
	private void checkCashAndBlend(BigDecimal cash, int enableCash, int enableBlend) throws BusinessException {
		if (cash.doubleValue() != 0) {// 有现金
			if (enableCash == SwitchState.不启用.getState()) {
				throw new BusinessException(MemberContent.STATUS_E_PAY_CASH, ServerLangEnum.Member_103E);
			}
			// 混合消费
			if (enableBlend == SwitchState.不启用.getState()) {
				throw new BusinessException(MemberContent.STATUS_E_PAY_CASH, ServerLangEnum.Member_103F);
			}
		}
	}

	/**
	 * Joins codes with commas. "0" is added when balance is used. When cash is used, one code
	 * follows for the channel: "3" for ALI_PAY, "2" for WECHAT_PAY, "1" for CASH_PAY, "4" for
	 * ORTHER_PAY. "1" is added when both amounts are zero. Example: balance 20 plus cash 10 by
	 * WECHAT_PAY gives "0,2".
	 */
	private String getPayType(double cash, double balance, OrderPayTypeEnum payType) {
		LOGGER.info("获取交易类型: cash[" + cash + " ],balance[ " + balance + " ],payType[ " + payType + " ]");
		StringBuilder sb = new StringBuilder();
		if (balance > 0) {
			sb.append("0,");
		}
		if (cash > 0) {
			if(payType == OrderPayTypeEnum.ALI_PAY){
				sb.append("3,");
			}
			if(payType == OrderPayTypeEnum.WECHAT_PAY){
				sb.append("2,");
			}
			if(payType == OrderPayTypeEnum.CASH_PAY){
				sb.append("1,");
			}
			if(payType == OrderPayTypeEnum.ORTHER_PAY){
				sb.append("4,");
			}
		}
		if(cash == 0 && balance == 0) {
				sb.append("1,");
		}

		// Drops the trailing comma left by the last append.
		return sb.substring(0, sb.length() - 1);
	}

	/**
	 * Runs the same status checks as checkAndSetTradeEnv, except that CODE_STATUS_INIT passes. The
	 * code's status is left unchanged, and only its user kid is returned. getUserByUnique uses it
	 * for identifiers that start with "88".
	 */
	public String webcheckAndSetTradeEnv(String payCode) throws BusinessException {
		TUserPayCode userPayCode = getUserPayCodeByPayCode(payCode);

		if (userPayCode.getCodeStatus().equals(UserPayCodeConst.CODE_STATUS_CANCEL_PAY)) {

			throw new BusinessException(JKYIntStateEnum.LOGOUT.getState(), ServerLangEnum.Member_1040);
		}

		if (userPayCode.getCodeStatus().equals(UserPayCodeConst.CODE_STATUS_CANCEL_RECHARGE)) {
			throw new BusinessException(JKYIntStateEnum.LOGOUT.getState(), ServerLangEnum.Member_1040);
		}

		if (userPayCode.getCodeStatus().equals(UserPayCodeConst.CODE_STATUS_BEING_PAY)) {
			throw new BusinessException(MemberContent.STATUS_TRANDING, ServerLangEnum.Member_1041);
		}
		if (userPayCode.getCodeStatus().equals(UserPayCodeConst.CODE_STATUS_BEING_RECHARGE)) {

			throw new BusinessException(MemberContent.STATUS_TRANDING, ServerLangEnum.Member_1042);
		}

		return userPayCode.getUserKid();
	}

	/**
	 * Trade gate for a pay code. It rejects codes still in INIT, codes cancelled for pay or
	 * recharge, and codes already being paid or recharged; otherwise it writes beingStatus. Once
	 * that status is written, later calls on the same code fail with STATUS_TRANDING until
	 * something else changes the status.
	 */
	@Override
	public TradeEnvAO checkAndSetTradeEnv(String payCode, int beingStatus) throws BusinessException {

		TUserPayCode userPayCode = getUserPayCodeByPayCode(payCode);
		if (userPayCode.getCodeStatus().equals(UserPayCodeConst.CODE_STATUS_INIT)) {
			throw new BusinessException(5, ServerLangEnum.Member_103C);
		}
		if (userPayCode.getCodeStatus().equals(UserPayCodeConst.CODE_STATUS_CANCEL_PAY)) {

			throw new BusinessException(JKYIntStateEnum.LOGOUT.getState(), ServerLangEnum.Member_1040);
		}

		if (userPayCode.getCodeStatus().equals(UserPayCodeConst.CODE_STATUS_CANCEL_RECHARGE)) {
			throw new BusinessException(JKYIntStateEnum.LOGOUT.getState(), ServerLangEnum.Member_1040);
		}

		if (userPayCode.getCodeStatus().equals(UserPayCodeConst.CODE_STATUS_BEING_PAY)) {
			throw new BusinessException(MemberContent.STATUS_TRANDING, ServerLangEnum.Member_1041);
		}
		if (userPayCode.getCodeStatus().equals(UserPayCodeConst.CODE_STATUS_BEING_RECHARGE)) {

			throw new BusinessException(MemberContent.STATUS_TRANDING, ServerLangEnum.Member_1042);
		}

		// The reply carries only the code's user kid as operator.
		TradeEnvAO tradeEnvAO = new TradeEnvAO();
		tradeEnvAO.setOperatorKid(userPayCode.getUserKid());
		// 待支付
		userPayCode.setCodeStatus(beingStatus);
		EntityUtils.initUpdate(userPayCode);
		userPayCodeService.updateUserPayCodeById(userPayCode);
		return tradeEnvAO;
	}

	/**
	 * Rebuilds before and after figures for a recharge that has already been applied. The card is
	 * found by the pay code's user and the request's merchant kid, and before values are the
	 * current ones minus what was added. beforeGiveMoney is only set when giveMoney is passed.
	 */
	@Override
	public UserSetMealResAO queryUserSetMeal(RechargeReqAO rechargeReqAO, BigDecimal giveMoney)
			throws BusinessException {
		UserSetMealResAO userSetMealResAO = new UserSetMealResAO();
		PayInvalidResAO payInvalidResAO = checkPayCode(rechargeReqAO.getPayCode());
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByUserKidAndMerchantKid(
				payInvalidResAO.getUserKid(), rechargeReqAO.getKid());
		userSetMealResAO.setAfterBalance(userSetMeal.getBalance());
		userSetMealResAO.setAfterGiveMoney(userSetMeal.getGiveMoney());
		// Example: a current balance of 150 after a cash recharge of 100 gives beforeBalance 50.
		userSetMealResAO.setBeforeBalance(new BigDecimal(
				MathUtils.sub(userSetMeal.getBalance().doubleValue(), rechargeReqAO.getCash().doubleValue())));
		if (giveMoney != null) {
			userSetMealResAO.setBeforeGiveMoney(new BigDecimal(MathUtils.sub(userSetMeal.getGiveMoney().doubleValue(),
					giveMoney.doubleValue())));
		}
		userSetMealResAO.setDiscount(userSetMeal.getDiscount());
		userSetMealResAO.setDonationExpireTime(userSetMeal.getGiveMoneyTime());
		userSetMealResAO.setSpecialType(userSetMeal.getSpecialType());
		userSetMealResAO.setGrade(userSetMeal.getGrade());
		return userSetMealResAO;
	}

	/**
	 * True only when the setting's enable state equals SwitchState.启用.
	 */
	@Override
	public boolean getFunState(Map<String, TMerchantSetting> settingMap, JKYMerchantSettingTypeEnum settingType) {
		return getFunEnable(settingMap, settingType) == SwitchState.启用;
	}

	/**
	 * The map must hold an entry for the requested type, because the looked-up entry is
	 * dereferenced directly. Any enable value other than 启用's state maps to 不启用.
	 */
	@Override
	public SwitchState getFunEnable(Map<String, TMerchantSetting> settingMap, JKYMerchantSettingTypeEnum settingType) {
		return settingMap.get(settingType.getType()).getEnable() == SwitchState.启用.getState() ? SwitchState.启用
				: SwitchState.不启用;
	}

	/**
	 * Applies a package recharge to the card tied to a pay code, creating the card when the user
	 * has none at this merchant. It then reports before and after values and marks the pay code
	 * CODE_STATUS_RECHARGE_OVER. The recharged cash must equal the package's rechargeAmount.
	 * Donation, expiry, charging rate and level are derived from the package, the merchant
	 * settings and the existing card.
	 */
	@Override
	public RechargeResAO updateUserSetMeal(RechargeReqAO rechargeReqAO, TSetMeal setMeal, PayInvalidResAO payInvalidResAO)
			throws BusinessException {
		// 充送后处理

		LOGGER.info("充送请求日志：" + JSONUtils.objectJsonParse(rechargeReqAO));
		LOGGER.info("充送套餐信息：" + JSONUtils.objectJsonParse(setMeal));

		TUserSetMeal before = null;
		// The card bound to the pay code wins. Without one, the user's card at the request's
		// merchant is used, and when there is none of those either, a new card is created below.
		if (StringUtils.isBlank(payInvalidResAO.getUserSetMealKid())) {
			before = userSetMealService.getUserSetMealByUserKidAndMerchantKid(payInvalidResAO.getUserKid(),
					rechargeReqAO.getKid());
		} else {
			before = userSetMealService.getUserSetMealByKid(payInvalidResAO.getUserSetMealKid());
		}

		RechargeResAO result = new RechargeResAO();
		TUserSetMeal update = new TUserSetMeal();
		// The package must exist, have a grade from 0 to 15, and not be past its mealLoseTime.
		if (Objects.isNull(setMeal)) {
			throw new BusinessException("充值套餐不存在");
		}

		if (setMeal.getGrade() > 15 || setMeal.getGrade() < 0) {
			throw new BusinessException("充值套餐无效");
		}

		if (Objects.nonNull(setMeal.getMealLoseTime())) {
			if (System.currentTimeMillis() > setMeal.getMealLoseTime().getTime()) {
				throw new BusinessException("套餐已过时效");
			}
		}
		// 检查充送数

		if (setMeal.getRechargeAmount().doubleValue() != rechargeReqAO.getCash().doubleValue()) {
			// Amounts are compared as doubles, so 100 and 100.00 match; any other difference is
			// rejected.
			throw new BusinessException("充送金额跟套餐金额不一致");
		}

		// 实际赠送金额判断

		int minutes = 0;
		// timeZone is an hour offset, and a value containing a dot adds 30 minutes in the hour's
		// direction. "8" gives +08:00, "5.5" gives +05:30 and "-3.5" gives -03:30. The offset
		// turns the local expiry time into the stored Date.
		int hour;
		if (rechargeReqAO.getTimeZone().contains(".")) {
			hour = (int) Double.parseDouble(rechargeReqAO.getTimeZone());
			minutes = hour > 0 ? 30 : -30;
		} else {
			hour = Integer.parseInt(rechargeReqAO.getTimeZone());
		}

		// No card yet: a new one is built from the package and merchant settings, then inserted.
		if (Objects.isNull(before)) {
			SettingMapAO settingMap = merchantSettingService.getSettingLevelOrderWithRule(setMeal.getMerchantKid(),
					null);
			// A package with no donation days (null or 0) stores 2000-01-01 00:00 at the offset.
			// Otherwise expiry is now plus that many days. Payment and login code treat an expiry
			// equal to DateUtils.TIME_2000_1_1_0_0_0 as not expired.
			LocalDateTime donationExpireTime = (Objects.isNull(setMeal.getDonationExpireTime())
					|| 0 == setMeal.getDonationExpireTime()) ? LocalDateTime.of(2000, 1, 1, 0, 0, 0)
							: LocalDateTime.now().plusDays(setMeal.getDonationExpireTime()); // 赠送过期时间
			update.setGiveMoneyTime(
					Date.from(donationExpireTime.toInstant(ZoneOffset.ofHoursMinutes(hour, minutes))));
			// 充送套餐
			// 是否启动充送
			if (getFunState(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.充送)) {
				update.setBalance(rechargeReqAO.getCash().setScale(2,BigDecimal.ROUND_HALF_UP)); // 充值的钱
				// Charging rate is donation / (cash + donation), to 4 places. Example: cash 100
				// and donation 20 give 20 / 120 = 0.1667 and give money 20. beforePayCheck later
				// uses this rate to split charges.
				double rechargeWithDonation = MathUtils.add(rechargeReqAO.getCash().doubleValue(),
						setMeal.getDonationAmount().doubleValue());
				LOGGER.info("充送计算充送比日志：" + rechargeWithDonation);
				update.setChargingRate(new BigDecimal(MathUtils
						.div(setMeal.getDonationAmount().doubleValue(), rechargeWithDonation)).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue() + "");
				update.setGiveMoney(setMeal.getDonationAmount().setScale(2,BigDecimal.ROUND_HALF_UP));

			} else {
				// With 充送 off, the donation is ignored and giveMoney stays unset on the new card.
				update.setBalance(rechargeReqAO.getCash().setScale(2,BigDecimal.ROUND_HALF_UP)); // 充值的钱
			}
			update.setTotalRecharge(rechargeReqAO.getCash().setScale(2,BigDecimal.ROUND_HALF_UP));
			String kid = cardIdGenService.nextCardId().toString();
			update.setKid(kid);
			update.setMerchantName(rechargeReqAO.getMerchantName());
			update.setTotalConsumer(new BigDecimal(0));
			update.setIntegral(new BigDecimal(0));
			update.setMerchantKid(rechargeReqAO.getKid());
			// 晋级条件
			UpdateMealParamEntity userSetMealParam = getUserSetMealParam(settingMap, before,
					update.getTotalRecharge().doubleValue(), ProgressiveRuleEnum.充值, setMeal);
			// Level, discount, special type and enable flags from getUserSetMealParam, called with
			// no prior card and the recharge rule, are copied onto the new row before the insert.
			BeanUtils.copyProperties(userSetMealParam, update);
			update.setUserKid(payInvalidResAO.getUserKid());
			EntityUtils.init(update);
			userSetMealService.insert(update);

			// A new card has no prior state, so the before fields of the result are fixed
			// defaults.
			result.setUserSetMealKid(kid);
			result.setBeforeDiscount("1.0000");
			result.setBeforeSpecialType("无");
			result.setIntegral(new BigDecimal(0));
			result.setBeforeGiveMoney(new BigDecimal(0));
			result.setBeforeBalance(new BigDecimal(0));
			result.setGiveMoney(update.getGiveMoney());

		} else {
			// Existing card: balance, give money, rate and totals are merged into an update keyed
			// by the card's kid.
			result.setBeforeJson(JSON.toJSONString(before));
			result.setUserSetMealKid(before.getKid());
			// A card without an expiry gets one computed as for a new card. A card that has one
			// keeps it, unless the package has donation days, which restart it from now.
			if (Objects.isNull(before.getGiveMoneyTime())) {
				LocalDateTime donationExpireTime = (Objects.isNull(setMeal.getDonationExpireTime())
						|| 0 == setMeal.getDonationExpireTime()) ? LocalDateTime.of(2000, 1, 1, 0, 0, 0)
								: LocalDateTime.now().plusDays(setMeal.getDonationExpireTime());
				update.setGiveMoneyTime(
						Date.from(donationExpireTime.toInstant(ZoneOffset.ofHoursMinutes(hour, minutes))));
			} else {
				if (Objects.nonNull(setMeal.getDonationExpireTime()) && setMeal.getDonationExpireTime() != 0) {

					// 赠送过期时间
					update.setGiveMoneyTime(Date.from(LocalDateTime.now().plusDays(setMeal.getDonationExpireTime())
							.toInstant(ZoneOffset.ofHoursMinutes(hour, minutes))));
				}
			}
			// 是否启动充送 充送就累积 没充送就直接出
			SettingMapAO settingMap = merchantSettingService.getSettingLevelOrderWithRule(setMeal.getMerchantKid(),
					null);
			// 充送套餐
			if (Objects.isNull(before.getBalance())) {
				update.setBalance(rechargeReqAO.getCash().setScale(2,BigDecimal.ROUND_HALF_UP)); // 充值的钱
			} else {
				// Balance accumulates: 50 plus a recharge of 100 gives 150. A null balance starts
				// from the recharge alone.
				update.setBalance(new BigDecimal(MathUtils.add(before.getBalance().doubleValue(),
						rechargeReqAO.getCash().doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP)); // 充值的钱
			}

			// For a card without an expiry, give money becomes the package donation with the
			// package's takeChargeFee as charging rate, or 0 when there is no positive donation.
			if (Objects.isNull(before.getGiveMoneyTime())) {
				if (Objects.nonNull(setMeal.getDonationAmount())
						&& setMeal.getDonationAmount().compareTo(new BigDecimal(0)) == 1) {
					update.setGiveMoney(setMeal.getDonationAmount());
					update.setChargingRate(setMeal.getTakeChargeFee());
					result.setGiveMoney(setMeal.getDonationAmount());
				} else {
					update.setGiveMoney(new BigDecimal(0));
					result.setGiveMoney(new BigDecimal(0));
				}

			} else {
				// 过期
				if (before.getGiveMoneyTime().getTime() != DateUtils.TIME_2000_1_1_0_0_0
						&& before.getGiveMoneyTime().getTime() < System.currentTimeMillis()) {
					// Expired give money is replaced, not added to: it becomes the new donation
					// with takeChargeFee as rate, or 0.
					if (Objects.nonNull(setMeal.getDonationAmount())
							&& setMeal.getDonationAmount().compareTo(new BigDecimal(0)) == 1) {
						update.setGiveMoney(setMeal.getDonationAmount().setScale(2,BigDecimal.ROUND_HALF_UP));
						result.setGiveMoney(setMeal.getDonationAmount().setScale(2,BigDecimal.ROUND_HALF_UP));
						update.setChargingRate(setMeal.getTakeChargeFee());
					} else {
						update.setGiveMoney(new BigDecimal(0));
						result.setGiveMoney(new BigDecimal(0));
					}
					// 未过期
				} else {
					// Live give money has a future expiry or the no-expiry marker. A positive
					// donation is added to it and the rate is recomputed below. Without a
					// donation, give money is kept and 0 is reported as given.
					if (Objects.nonNull(setMeal.getDonationAmount())
							&& setMeal.getDonationAmount().compareTo(new BigDecimal(0)) == 1) {
						update.setGiveMoney(new BigDecimal(MathUtils
								.add(before.getGiveMoney().doubleValue(), setMeal.getDonationAmount().doubleValue()))
								.setScale(2,BigDecimal.ROUND_HALF_UP));

						result.setGiveMoney(setMeal.getDonationAmount().setScale(2,BigDecimal.ROUND_HALF_UP));
						double rechargeTotal = MathUtils.add(setMeal.getRechargeAmount().doubleValue(),
								setMeal.getDonationAmount().doubleValue());
						double giveMoneyTotal = MathUtils.add(setMeal.getDonationAmount().doubleValue(),
								before.getGiveMoney().doubleValue());

						// 取余额（现金+充送）与该余额最大充送额(充送中)较小值匹配充送比例
						double value = 0;
						// value estimates the stored value that produced the current give money,
						// as give / rate to 2 places. It stays 0 when either of them is 0.
						if (before.getGiveMoney().doubleValue() != 0 && Double.valueOf(before.getChargingRate()) != 0) {
							value = new BigDecimal(MathUtils.div(before.getGiveMoney().doubleValue(),
									Double.valueOf(before.getChargingRate()))).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
						}
						// min caps that estimate at the card's current balance plus give money.
						double min = Math.min(MathUtils.add(before.getBalance().doubleValue(),
								before.getGiveMoney().doubleValue()), value);
						// New rate = (donation + old give) / (min + recharge + donation). Example:
						// before balance 80, give 10, rate 0.1667, package 100 plus 20. value is
						// 59.99 and min is 59.99, so the rate is 30 / 179.99 = 0.1667.
						update.setChargingRate(new BigDecimal(
								MathUtils.div(giveMoneyTotal, (MathUtils.add(min, rechargeTotal))))
										.setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue()
								+ "");

					} else {
						update.setGiveMoney(before.getGiveMoney());
						result.setGiveMoney(new BigDecimal(0));
					}
				}
			}

			// totalRecharge adds only the cash, not the donation.
			update.setTotalRecharge(new BigDecimal(MathUtils.add(before.getTotalRecharge().doubleValue(),
					rechargeReqAO.getCash().doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP)); // 总共充值的是多少
			update.setKid(before.getKid());
			EntityUtils.initUpdate(update, payInvalidResAO.getUserKid());
			// 晋级条件
			UpdateMealParamEntity userSetMealParam = getUserSetMealParam(settingMap, before,
					update.getTotalRecharge().doubleValue(), ProgressiveRuleEnum.充值, setMeal);
			BeanUtils.copyProperties(userSetMealParam, update);

			// The existing card is passed to getUserSetMealParam, so level, discount, special type
			// and flags change only as that method decides.
			userSetMealService.updateUserSetMealByKid(update);
			result.setBeforeDiscount(before.getDiscount());
			result.setBeforeSpecialType(before.getSpecialType());
			result.setIntegral(before.getIntegral());
			// Before give money is reported as 0 when it had already expired at recharge time.
			if (before.getGiveMoneyTime() != null) {
				if (before.getGiveMoneyTime().getTime() != DateUtils.TIME_2000_1_1_0_0_0
						&& before.getGiveMoneyTime().getTime() <= System.currentTimeMillis()) {

					result.setBeforeGiveMoney(new BigDecimal(0));
				} else {
					result.setBeforeGiveMoney(before.getGiveMoney().setScale(2,BigDecimal.ROUND_HALF_UP));
				}

			} else {
				result.setBeforeGiveMoney(new BigDecimal(0));
			}
			if (before.getBalance() != null) {
				result.setBeforeBalance(before.getBalance().setScale(2,BigDecimal.ROUND_HALF_UP));
			} else {
				result.setBeforeBalance(new BigDecimal(0));
			}
			result.setCash(rechargeReqAO.getCash().setScale(2,BigDecimal.ROUND_HALF_UP));
		}
		LOGGER.info("充送用户套餐返回日志信息：" + JSONUtils.objectJsonParse(update));
		// 查询修改后的信息
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByKid(result.getUserSetMealKid());
		// The card is reloaded after the write, so the after values and nowJson show the stored
		// row.
		result.setNowJson(JSON.toJSONString(userSetMeal));
		TUser userByKid = userService.getUserByKid(payInvalidResAO.getUserKid());
		result.setUserName(userByKid.getName());
		// When the card belongs to another user than the pay code's, that owner is reported as
		// card holder.
		if (Objects.nonNull(before)) {
			if (before.getUserKid().equals(payInvalidResAO.getUserKid())) {
				result.setUserCardKid(userByKid.getUserKid());
				result.setUserCardName(userByKid.getName());
			} else {
				TUser user = userService.getUserByKid(before.getUserKid());
				result.setUserCardKid(user.getUserKid());
				result.setUserCardName(user.getName());
			}
		} else {
			result.setUserCardKid(userByKid.getUserKid());
			result.setUserCardName(userByKid.getName());
		}
		result.setGrade(userSetMeal.getGrade());
		result.setCash(rechargeReqAO.getCash());
		result.setAfterBalance(userSetMeal.getBalance());
		result.setAfterGiveMoney(userSetMeal.getGiveMoney());
		result.setDonationExpireTime(userSetMeal.getGiveMoneyTime());
		result.setSpecialType(userSetMeal.getSpecialType());
		result.setDiscount(userSetMeal.getDiscount());
		result.setUserKid(payInvalidResAO.getUserKid());
		// Balance is passed as 0, so the consumer type reflects only the cash channel.
		result.setConsumerType(getPayType(rechargeReqAO.getCash().doubleValue(), 0, rechargeReqAO.getPayType()));
		// 更新付款码
		TUserPayCode userPayCode = new TUserPayCode();
		// Only the pay code and status are set, and updateByPaycodeOrBeforepaycode matches the
		// code to update.
		userPayCode.setPayCode(rechargeReqAO.getPayCode());
		userPayCode.setCodeStatus(UserPayCodeConst.CODE_STATUS_RECHARGE_OVER);
		EntityUtils.initUpdate(userPayCode);
		userPayCodeService.updateByPaycodeOrBeforepaycode(userPayCode);
		return result;
	}

	/**
	 * Computes level fields (grade, discount, special type) and enable flags for a card. There are
	 * four cases: new card by recharge, new card by points, existing card by points, and existing
	 * card by recharge. For an existing card, only the fields that change are set; the rest stay
	 * null.
	 */
	@Override
	public UpdateMealParamEntity getUserSetMealParam(SettingMapAO settingMap, TUserSetMeal before, double total,
			ProgressiveRuleEnum rule, TSetMeal setMeal) throws BusinessException {
		UpdateMealParamEntity paramEntity = new UpdateMealParamEntity();
		if (Objects.isNull(before)) {
			if (ProgressiveRuleEnum.充值.equals(rule)) {
				if (Objects.isNull(setMeal)) {
					throw new BusinessException("充值套餐不存在");
				}
				if (setMeal.getGrade() > 15 || setMeal.getGrade() < 0) {
					throw new BusinessException("充值套餐无效");
				}
				// With 折扣特价 on, the level-map entry keyed by the package grade supplies the
				// values, so that grade must be present in getLevelMap. With it off, grade is 0,
				// discount "1.0000" and special type "无".
				SwitchState enable = getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.折扣特价);
				if (SwitchState.启用 == enable) {
					DisCountLevelAO disCountLevelAO = settingMap.getLevelMap().get(setMeal.getGrade());
					paramEntity.setGrade(disCountLevelAO.getGrade());
					paramEntity.setDiscount(disCountLevelAO.getDiscount());
					paramEntity.setSpecialType(disCountLevelAO.getSpecialType());
				} else {
					paramEntity.setGrade(0);
					paramEntity.setDiscount("1.0000");
					paramEntity.setSpecialType("无");
				}
				// Enable flags come straight from merchant settings. enableIntegral holds the
				// SwitchState name string; cash and blend hold its int state.
				paramEntity
						.setEnableIntegral(getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.积分).toString());
				paramEntity.setEnableCash(
						getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.允许现场交易).getState());
				paramEntity.setEnableBlend(
						getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.允许混合消费).getState());
			} else {
				// 积分
				SwitchState enable = getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.折扣特价);
				// The points route for a new card takes level-map entry 0 when 折扣特价 is on.
				if (SwitchState.启用 == enable) {
					DisCountLevelAO disCountLevelAO = settingMap.getLevelMap().get(0);
					paramEntity.setGrade(disCountLevelAO.getGrade());
					paramEntity.setDiscount(disCountLevelAO.getDiscount());
					paramEntity.setSpecialType(disCountLevelAO.getSpecialType());
				} else {
					paramEntity.setGrade(0);
					paramEntity.setDiscount("1.0000");
					paramEntity.setSpecialType("无");
				}
				// With points on, cash is enabled whatever the 允许现场交易 setting says.
				boolean integralEnabled= getFunState(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.积分);
				paramEntity.setEnableIntegral((integralEnabled?SwitchState.启用:SwitchState.不启用).toString());
				paramEntity.setEnableCash(
						(integralEnabled?SwitchState.启用:getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.允许现场交易)).getState());
				paramEntity.setEnableBlend(
						getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.允许混合消费).getState());

			}
		} else {
			// Existing card by points: an empty level map, or no level reached by total, returns
			// an empty entity, so nothing changes.
			if (ProgressiveRuleEnum.积分.equals(rule)) {
				Map<Integer, DisCountLevelAO> levelMap = settingMap.getLevelMap();
				if (levelMap == null || levelMap.isEmpty()) {
					return paramEntity;
				}
				DisCountLevelAO last = findReachedLevel(settingMap.getLevelAOList(), total, setMeal, ProgressiveRuleEnum.积分);
				if (Objects.isNull(last)) {
					return paramEntity;
				}
				// Upgrades only: a higher grade, a lower discount value, and a special type later
				// in string order.
				if (last.getGrade() > before.getGrade()) {
					paramEntity.setGrade(last.getGrade());
				}
				if (Double.parseDouble(last.getDiscount()) < Double.parseDouble(before.getDiscount())) {
					paramEntity.setDiscount(last.getDiscount());
				}
				// A current special type that is blank, or not a substring of "A,B,C,D", is
				// replaced outright. Example: current "B" and reached "C" give "C", since "C"
				// compares greater than "B".
				if (StringUtils.isBlank(before.getSpecialType()) || !"A,B,C,D".contains(before.getSpecialType())
						|| last.getSpecialType().compareTo(before.getSpecialType()) > 0) {
					paramEntity.setSpecialType(last.getSpecialType());
				}

			} else {
				if (Objects.isNull(setMeal)) {
					throw new BusinessException("充值套餐不存在");
				}
				if (setMeal.getGrade() > 15 || setMeal.getGrade() < 0) {
					throw new BusinessException("充值套餐无效");
				}
				// 重新设置积分
				String enableIntegral = getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.积分)
						.toString();
				// Flags are written only where they differ from the merchant's current settings.
				if (!before.getEnableIntegral().equals(enableIntegral)) {
					paramEntity.setEnableIntegral(enableIntegral);
				}
				int enableCash = getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.允许现场交易).getState();
				if (before.getEnableCash() != enableCash) {
					paramEntity.setEnableCash(enableCash);
				}
				int enableBlend = getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.允许混合消费)
						.getState();
				if (before.getEnableBlend() != enableBlend) {
					paramEntity.setEnableBlend(enableBlend);
				}

				// 充值

				Map<Integer, DisCountLevelAO> levelMap = settingMap.getLevelMap();
				if (levelMap == null || levelMap.isEmpty()) {
					return paramEntity;
				}
				// For recharge, the reached level can fall back to the entry matching the
				// package's own grade; see findReachedLevel.
				DisCountLevelAO last = findReachedLevel(settingMap.getLevelAOList(), total, setMeal, ProgressiveRuleEnum.充值);
				if (getFunState(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.折扣特价)) {
					// When downgrade is allowed, the reached level is applied whole, even when it
					// is below the current one.
					if (getFunState(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.折扣特价允许降级)) {
						paramEntity.setDiscount(last.getDiscount());
						paramEntity.setSpecialType(last.getSpecialType());
						paramEntity.setGrade(last.getGrade());
					} else {
						// 不降级
						if (before.getGrade() < last.getGrade()) {
							paramEntity.setGrade(last.getGrade());
						}
						// No downgrade: each field may only improve, and "无" never replaces a
						// valid special type.
						if (Double.parseDouble(before.getDiscount()) > Double.parseDouble(last.getDiscount())) {
							paramEntity.setDiscount(last.getDiscount());
						}
						if (StringUtils.isBlank(before.getSpecialType())
								|| !"A,B,C,D".contains(before.getSpecialType())) {
							paramEntity.setSpecialType(last.getSpecialType());
						} else if (!"无".equals(last.getSpecialType())
								&& last.getSpecialType().compareTo(before.getSpecialType()) > 0) {
							paramEntity.setSpecialType(last.getSpecialType());
						}
					}
				} else {
					// With 折扣特价 off: if downgrade is allowed, the card is reset to grade 0,
					// "1.0000" and "无"; otherwise only the grade may rise.
					if (getFunState(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.折扣特价允许降级)) {
						paramEntity.setGrade(0);
						paramEntity.setDiscount("1.0000");
						paramEntity.setSpecialType("无");
					} else {
						if (before.getGrade() < last.getGrade()) {
							paramEntity.setGrade(last.getGrade());
						}
					}
				}

			}
		}

		return paramEntity;
	}

	/**
	 * Merges a reached level into updateSetMeal, upgrade only. Grade must rise and discount must
	 * fall. A blank or invalid current special type is replaced; otherwise a later one replaces
	 * it, but "无" never does. It returns whether anything changed, and only then sets the kid and
	 * update markers.
	 */
	private boolean selectLastMeal(DisCountLevelAO disCountLevelAO, TUserSetMeal setMeal, TUserSetMeal updateSetMeal) {
		boolean flag = false; // 标志是否更改过数据
		if (disCountLevelAO.getGrade() > setMeal.getGrade()) {
			flag = true;
			updateSetMeal.setGrade(disCountLevelAO.getGrade());
		}
		if (Double.parseDouble(disCountLevelAO.getDiscount()) < Double.parseDouble(setMeal.getDiscount())) {
			flag = true;
			updateSetMeal.setDiscount(disCountLevelAO.getDiscount());
		}
		if (StringUtils.isBlank(setMeal.getSpecialType()) || !"A,B,C,D".contains(setMeal.getSpecialType())) {
			flag = true;
			updateSetMeal.setSpecialType(disCountLevelAO.getSpecialType());
		} else if (!"无".equals(disCountLevelAO.getSpecialType())
				&& disCountLevelAO.getSpecialType().compareTo(setMeal.getSpecialType()) > 0) {
			flag = true;
			updateSetMeal.setSpecialType(disCountLevelAO.getSpecialType());
		}
		if (flag) {
			EntityUtils.initUpdate(updateSetMeal);
			updateSetMeal.setKid(setMeal.getKid());
		}
		return flag;
	}

	/**
	 * After a points gain, promotes the card through the super merchant's points levels, judged on
	 * totalIntegral. A before/now log row is written only when the update succeeds.
	 */
	@Override
	public void integralUpateUserMeal(PayInvalidResAO payInvalidResAO) {

		List<DisCountLevelAO> levelOrder = merchantSettingService.getLevelOrder(payInvalidResAO.getSuperMerchantKid(),
				ProgressiveRuleEnum.积分);
		// Without points levels for the super merchant, there is nothing to promote.
		if (levelOrder == null || levelOrder.isEmpty()) {
			LOGGER.info(payInvalidResAO.getSuperMerchantKid() + " 未设置积分累进");
			return;
		}
		TUserSetMeal setMeal = userSetMealService.getUserSetMealByKid(payInvalidResAO.getUserSetMealKid());
		// The package is passed as null, which findReachedLevel only needs for the recharge rule.
		DisCountLevelAO disCountLevelAO = findReachedLevel(levelOrder, setMeal.getTotalIntegral().doubleValue(), null,
				ProgressiveRuleEnum.积分);
		if (disCountLevelAO != null) {
			TUserSetMeal updateUserSetMeal = new TUserSetMeal();
			// The update object is filled only with fields that improve.
			boolean res = selectLastMeal(disCountLevelAO, setMeal, updateUserSetMeal);
			if (res) {
				res = userSetMealService.updateUserSetMealByKid(updateUserSetMeal);
				if (res) {
					TUserSetMealLog userSetMealLog = new TUserSetMealLog();
					EntityUtils.init(userSetMealLog);
					userSetMealLog.setBeforeJson(JSON.toJSONString(setMeal));
					userSetMealLog.setNowJson(JSON.toJSONString(updateUserSetMeal));
					userSetMealLog.setUserKid(payInvalidResAO.getUserKid());
					userSetMealLog.setUserSetMealKid(payInvalidResAO.getUserSetMealKid());
					userSetMealLogService.insert(userSetMealLog);
				}
			} else {
				LOGGER.info("套餐已是最高等级: " + JSONUtils.objectJsonParse(setMeal));
			}
		}
	}

	/**
	 * Persists the given set meal, such as the update object beforePayCheck fills, then marks the
	 * pay code CODE_STATUS_PAID and logs the payment. The boolean returned is the pay-code
	 * update's result.
	 */
	@Override
	public boolean updatePay(PayReqAO payReqAO, PayResAO payResAO, TUserSetMeal userSetMeal) {

		EntityUtils.initUpdate(userSetMeal, userSetMeal.getKid());
		LOGGER.info("Pay 更新套餐信息：" + JSONUtils.objectJsonParse(userSetMeal));
		userSetMealService.updateUserSetMealByKid(userSetMeal);
		TUserPayCode payCode = new TUserPayCode();
		EntityUtils.initUpdate(payCode);
		payCode.setPayCode(payReqAO.getPayCode());
		payCode.setCodeStatus(UserPayCodeConst.CODE_STATUS_PAID);
		boolean res = userPayCodeService.updateByPaycodeOrBeforepaycode(payCode);
		payResAO.setIntState(JKYIntStateEnum.SUCCESS);
		payResAO.setMsg("支付成功");
		userMerchantLogServce.insert(payReqAO.getUserKid(), UserMerchantLogContent.OPERATE_TYPE_PAY, UserMerchantLogContent.DETAIL_TYPE_PAID, new OptionData(payReqAO, payResAO),
				"支付成功");

		return res;
	}

	/**
	 * Members of a family group get every card of the group from queryFamilyGroupCards; other
	 * users get queryMyCard's list.
	 */
	@Override
	public List<SelectCardResAO> querySelectCard(SelectCardReqAO selectCardReqAO) {
		List<SelectCardResAO> res = new ArrayList<SelectCardResAO>();
		TUserFamilyGroup userFamilyGroup = userFamilyGroupService
				.getUserFamilyGroupByUserKid(selectCardReqAO.getUserKid());
		if (Objects.nonNull(userFamilyGroup)) {
			res = userSetMealService.queryFamilyGroupCards(userFamilyGroup.getFamilyGroupKid());
		} else {

			res = userSetMealService.queryMyCard(selectCardReqAO.getUserKid());
		}
		return res;
	}

	/**
	 * Changes the user's account mobile. Any existing account with that mobile, the user's own
	 * included, is refused with Member_1043. It writes a user log with before and after JSON and
	 * returns the log insert's result.
	 */
	@Override
	public boolean resetAccount(String userKid, String mobile) throws BusinessException {
		// The check is by account alone, so repeating the current mobile is refused as well.
		if (userService.getUserByAccount(mobile) != null) {
			throw new BusinessException(ServerLangEnum.Member_1043); // 该手机号已经被其他用户占用
		}
		TUser user = userService.getUserByKid(userKid);
		// 记录旧值
		TUserLogWithBLOBs userLog = new TUserLogWithBLOBs();
		EntityUtils.init(userLog);
		userLog.setUserKid(user.getUserKid());
		userLog.setBeforeJson(JSON.toJSONString(user));

		EntityUtils.initUpdate(user);
		user.setAccount(mobile);
		userService.updateUserById(user);
		userLog.setNowJson(JSON.toJSONString(user));
		return userLogService.insert(userLog);
	}

	/**
	 * Finds or creates the user by mobile, attaches unionId and openId, and returns an SSO token.
	 * A new user is inserted and registered with SSO. An existing user without a unionId takes the
	 * request's unionId, openId, nickname and avatar. An existing user that already has a unionId
	 * is refused.
	 */
	@Override
	public GetUserByUnion resetAccount(CheckCodeReqsAO checkCodeReqsAO) throws CommonException {
		GetUserByUnionIdAO getUserByUnionIdAO = new GetUserByUnionIdAO();
		TUser user = userService.getUserByAccount(checkCodeReqsAO.getMobile());
		getUserByUnionIdAO.setAvatarUrl(checkCodeReqsAO.getAvatarUrl());
		getUserByUnionIdAO.setNickName(checkCodeReqsAO.getNickName());
		getUserByUnionIdAO.setOpenId(checkCodeReqsAO.getOpenId());
		getUserByUnionIdAO.setUnionId(checkCodeReqsAO.getUnionId());
		getUserByUnionIdAO.setPhone(checkCodeReqsAO.getMobile());
		getUserByUnionIdAO.setState(1);
		if (null == user) {
			user = new TUser();
			// 不存在手机号 执行用户初始化
			EntityUtils.init(user);
			// 添加用户信息
			user.setUnionId(checkCodeReqsAO.getUnionId());
			user.setOpenId(checkCodeReqsAO.getOpenId());
			// 客户编号作 usSign（SSO 用户标识），userKid 另生成，与实体卡开户一致
			user.setUsSign(Long.valueOf(shareClient.pacoSginKennewick(new Squence(SequenceRuleType.客户编号))));
			// userKid comes from KidUtils, apart from usSign. New users start with free pay 开启, so
			// their first pay-code login skips the password prompt.
			String userKid = KidUtils.getKid();
			user.setUserKid(userKid);
			user.setFree(JKYFreePayStateEnum.开启.getState());
			user.setName(StringUtils.isNotBlank(checkCodeReqsAO.getNickName()) ? checkCodeReqsAO.getNickName()
					: checkCodeReqsAO.getMobile());
			user.setPicture(StringUtils.isNotBlank(checkCodeReqsAO.getAvatarUrl()) ? checkCodeReqsAO.getAvatarUrl()
					: "https://images.example/group1/default-avatar.jpg");
			// The empty payPwd is read as "no password" by changePayFree, payFreeStatus and
			// hasPayPwd.
			user.setPayPwd("");
			user.setAccount(checkCodeReqsAO.getMobile());
			getUserByUnionIdAO.setUserKid(userKid);
			userService.insert(user);
			// 注册sso用户信息
			RegisterReq registerReq = new RegisterReq();
			// The SSO user id is MemberCoreContent.CUSTSIGN followed by user.getId(), read after
			// userService.insert.
			registerReq.setUserId(MemberCoreContent.CUSTSIGN+user.getId());
			registerReq.setAccountName(userKid);
			registerReq.setUserType(UserType.用户.getType());

			// A failed registration becomes SystemException Member_2044; the inserted row is left
			// as it is here.
			try {
				ssoUserClient.register(registerReq);
			} catch (Exception e) {
				throw new SystemException(ServerLangEnum.Member_2044);
			}

		} else {

			// 用户已存在
			if (user == null || StringUtils.isBlank(user.getUnionId())) {
				// Update by id with only these fields set. Name and picture come straight from the
				// request, null values included.
				TUser updateUser = new TUser();
				EntityUtils.initUpdate(updateUser);
				updateUser.setId(user.getId());
				updateUser.setUnionId(checkCodeReqsAO.getUnionId());
				updateUser.setOpenId(checkCodeReqsAO.getOpenId());
				updateUser.setName(checkCodeReqsAO.getNickName());
				updateUser.setPicture(checkCodeReqsAO.getAvatarUrl());
				updateUser.setUserKid(user.getUserKid());
				getUserByUnionIdAO.setUserKid(user.getUserKid());
				userService.updateUserById(updateUser);
			} else {
				// A user whose unionId is already bound is refused with Member_1043 inside a
				// SystemException.
				throw new SystemException("45000", new Object[] { ServerLangEnum.Member_1043 });
			}
		}
		// Token login uses usSign as user id and userKid as user name. A failure becomes
		// SystemException Member_2044.
		LoginReq loginReq = new LoginReq();
		loginReq.setUserId(user.getUsSign().toString());
		loginReq.setUserName(user.getUserKid());
		String key = "";
		try {
			key = ssoTokenClient.login(loginReq).getKey();
		} catch (Exception e) {
            LOGGER.error("获取令牌",e);
			throw new SystemException(e,ServerLangEnum.Member_2044);
		}
		getUserByUnionIdAO.setToken(key);
		return new GetUserByUnion(getUserByUnionIdAO, user);

	}

	/**
	 * Switches free pay after checking the pay password. A missing or wrong password, when one is
	 * set, gives STATUS_ERROR. No password set gives STATUS_PWD. Otherwise the flag is written and
	 * logged, and STATUS_SUCCESS is returned.
	 */
	@Override
	public PayFreeResAO changePayFree(PayFreeReqAO payFreeReqAO) {
		PayFreeResAO resAO = new PayFreeResAO();
		// 检验密码
		TUser user = userService.getUserByKid(payFreeReqAO.getUserKid());
		String payPwd = payFreeReqAO.getPayPwd();
		// The input is hashed with MD5Utils.md5 of its bytes, the same call changePayPwd uses to
		// store it. With a blank stored password this test is skipped, and the next one returns
		// STATUS_PWD.
		if (StringUtils.isNotBlank(user.getPayPwd())
				&& (Objects.isNull(payPwd) || !MD5Utils.md5(payPwd.getBytes()).equals(user.getPayPwd()))) {
			resAO.setState(PayFreeResAO.STATUS_ERROR); // 密码错误
			return resAO;
		}
		if (StringUtils.isBlank(user.getPayPwd())) { // 未设置密码（新用户存的是 ""）
			resAO.setState(PayFreeResAO.STATUS_PWD);
			return resAO;
		}
		// The user log keeps the row's JSON from before and after the change.
		TUserLogWithBLOBs userLog = new TUserLogWithBLOBs();
		EntityUtils.init(userLog);
		userLog.setUserKid(payFreeReqAO.getUserKid());
		userLog.setBeforeJson(JSON.toJSONString(user));
		EntityUtils.initUpdate(user);
		user.setFree(payFreeReqAO.getFree());
		userService.updateUserById(user);
		resAO.setState(PayFreeResAO.STATUS_SUCCESS); // 更新成功
		userLog.setNowJson(JSON.toJSONString(user));
		userLogService.insert(userLog);
		return resAO;
	}

	/**
	 * hasPayPwd is false for a null or blank stored password.
	 */
	@Override
	public PayFreeStatusResAO payFreeStatus(String kid) {
		TUser user = userService.getUserByKid(kid);
		PayFreeStatusResAO statusResAO = new PayFreeStatusResAO();
		statusResAO.setState(user.getFree());
		statusResAO.setHasPayPwd(StringUtils.isNotBlank(user.getPayPwd()));
		return statusResAO;
	}

	/**
	 * Soft-deletes a card by setting its state to ABNORMAL. getUserSetMeal sets it back to NORMAL
	 * when its owner's own card is resolved at login.
	 */
	@Override
	public RemoveUserSetMealResAO remove(RemoveUserSetMealReqAO removeUserSetMealReqAO) throws SystemException {
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByKid(removeUserSetMealReqAO.getUserSetMealKid());
		if (Objects.isNull(userSetMeal)) {
			throw new SystemException("45000", new Object[] { ServerLangEnum.Member_1045 });
		}
		// The balance is tested with intValue, which truncates: 0.50 counts as 0 and is allowed,
		// 1.20 is refused. A null balance is allowed.
		if (Objects.nonNull(userSetMeal.getBalance()) && userSetMeal.getBalance().intValue() != 0) {
			throw new SystemException("45000", new Object[] { ServerLangEnum.Member_1046 });
		}
		EntityUtils.initUpdate(userSetMeal);
		// The by-id update writes the state change, with update markers set by
		// EntityUtils.initUpdate.
		userSetMeal.setState(DataStateEnum.ABNORMAL.getState());
		userSetMealService.updateUserSetMealById(userSetMeal);
		return JSONUtils.beanToBean(removeUserSetMealReqAO, RemoveUserSetMealResAO.class);
	}

	@Override
	public boolean hasPayPwd(String userKid) {
		TUser user = userService.getUserByKid(userKid);
		return Objects.nonNull(user) && StringUtils.isNotBlank(user.getPayPwd());
	}

	/**
	 * Stores the new pay password as MD5Utils.md5 of its bytes and logs before and after JSON. The
	 * result is the log insert's result.
	 */
	@Override
	public boolean changePayPwd(PayPwdReqAO payPwdReqAO) {
		TUser user = userService.getUserByKid(payPwdReqAO.getUserKid());
		TUserLogWithBLOBs userLog = new TUserLogWithBLOBs();
		EntityUtils.init(userLog, "changePayPwd");
		// 记录日志
		userLog.setUserKid(payPwdReqAO.getUserKid());
		userLog.setBeforeJson(JSON.toJSONString(user));
		user.setPayPwd(MD5Utils.md5(payPwdReqAO.getNewPayPwd().getBytes()));
		userService.updateUserById(user);
		userLog.setNowJson(JSON.toJSONString(user));
		return userLogService.insert(userLog);
	}

	/**
	 * Returns true, or throws Member_1047 when the user is missing or the account differs from the
	 * given mobile.
	 */
	@Override
	public boolean checkMobile(String mobile, String userKid) throws SystemException {
		TUser user = userService.getUserByKid(userKid);
		if (Objects.isNull(user) || !user.getAccount().equals(mobile)) {
			throw new SystemException("45000", new Object[] { ServerLangEnum.Member_1047 });
		}
		return true;
	}

	/**
	 * Looks up the user by unionId. State 0 with the request's profile echoed means no such user.
	 * State 0 with a userKid means a user without a mobile. State 1 means a full user, whose name
	 * and picture are refreshed from the request. Only state 1 gets an SSO token.
	 */
	@Override
	public GetUserByUnionIdAO getUserByUnionId(UserInfoReqAO userInfoReqAO) throws CommonException {

		TUser user = userService.getUserByUnionId(userInfoReqAO.getUnionId());
		GetUserByUnionIdAO getUserByUnionIdAO = new GetUserByUnionIdAO();
		getUserByUnionIdAO.setState(0);
		if (null == user) {
			getUserByUnionIdAO.setUnionId(userInfoReqAO.getUnionId());
			getUserByUnionIdAO.setOpenId(userInfoReqAO.getOpenId());
			getUserByUnionIdAO.setNickName(userInfoReqAO.getNickName());
			getUserByUnionIdAO.setAvatarUrl(userInfoReqAO.getAvatarUrl());

			return getUserByUnionIdAO;

		} else if (StringUtils.isBlank(user.getAccount())) {
			// A user without a bound mobile returns here, before any SSO call.
			getUserByUnionIdAO.setUserKid(user.getUserKid());
			// 未绑定手机号，直接返回
			return getUserByUnionIdAO;

		} else {
			// Name and picture are overwritten with the request's values, blank or not.
			EntityUtils.initUpdate(user);
			user.setPicture(userInfoReqAO.getAvatarUrl());
			user.setName(userInfoReqAO.getNickName());
			userService.updateUserById(user);

			getUserByUnionIdAO.setState(1);
			getUserByUnionIdAO.setUserKid(user.getUserKid());
			getUserByUnionIdAO.setUnionId(user.getUnionId());
			getUserByUnionIdAO.setOpenId(user.getOpenId());
			getUserByUnionIdAO.setNickName(user.getName());
			getUserByUnionIdAO.setAvatarUrl(user.getPicture());
			getUserByUnionIdAO.setPhone(user.getAccount());
			// 修改用户账号数据
		}
		// The token request uses usSign as user id and userKid as user name.
		LoginReq loginReq = new LoginReq();
		loginReq.setUserId(user.getUsSign().toString());
		loginReq.setUserName(user.getUserKid());
		String key = "";
		try {
			key = ssoTokenClient.login(loginReq).getKey();
		} catch (Exception e) {
            LOGGER.error("获取令牌",e);
			throw new SystemException(e,"SSO保存失败");
		}
		getUserByUnionIdAO.setToken(key);
		return getUserByUnionIdAO;
	}

	/**
	 * Throws Member_1048 when the mobile belongs to a user with a unionId. Otherwise it returns
	 * false; it never returns true.
	 */
	@Override
	public boolean assertNonAccount(String mobile) throws SystemException {
		TUser user = userService.getUserByAccount(mobile);
		if (Objects.nonNull(user) && StringUtils.isNotBlank(user.getUnionId())) {
			throw new SystemException("45000", new Object[] { ServerLangEnum.Member_1048 });
		}
		return false;
	}

	/**
	 * A user outside any family group gets a one-element list holding their own kid.
	 */
	@Override
	public List<String> getRelatedUserKidListByUserKid(String userKid) {
		TFamilyGroup familyGroup = userFamilyGroupService.getFamilyGroupByUserKid(userKid);
		if (familyGroup == null) {
			List<String> kidList = new ArrayList<>(1);
			kidList.add(userKid);
			return kidList;
		}
		List<FamilyGroupUserListResAO> userList = userFamilyGroupService
				.getFamilyGroupUserListByFamilyGroupKid(familyGroup.getKid());
		List<String> userKidList = new ArrayList<>(userList.size());
		for (int i = 0; i < userList.size(); i++) {
			userKidList.add(userList.get(i).getUserKid());
		}
		return userKidList;
	}

	/**
	 * One merchant kid per card is collected; duplicates stay when several users hold cards at the
	 * same merchant.
	 */
	@Override
	public List<String> getMerchantKidListByUserKidList(List<String> userKidList) {
		if (userKidList == null || userKidList.size() == 0) {
			return new ArrayList<>(0);
		}
		List<String> res = new ArrayList<>();
		List<TUserSetMeal> userSetMealByUserKid = userSetMealService.getUserSetMealByUserKid(userKidList);
		if (userSetMealByUserKid != null && !userSetMealByUserKid.isEmpty()) {
			for (TUserSetMeal userSetMeal : userSetMealByUserKid) {
				res.add(userSetMeal.getMerchantKid());
			}
		}
		return res;
	}

	@Override
	public List<TUserSetMeal> getByUserKidList(List<String> userKidList) {
		return userSetMealService.getUserSetMealByUserKid(userKidList);
	}

	@Override
	public List<UserSetMealViewReqAO> getByUserKidListWithMerchanDName(List<String> userKidList) {
		return userSetMealService.getByUserKidListWithMerchanDName(userKidList);
	}

	/**
	 * Only the two totals are copied; a missing card fails with Member_1045.
	 */
	@Override
	public UserSetMealMoneyInfoAO getUserSetMealMoneyInfo(String userSetMealKid) throws SystemException {
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByKid(userSetMealKid);
		if (Objects.isNull(userSetMeal)) {
			throw new SystemException("45000", new Object[] { ServerLangEnum.Member_1045 });
		}
		UserSetMealMoneyInfoAO mealMoneyInfoAO = new UserSetMealMoneyInfoAO();
		mealMoneyInfoAO.setTotalRechargeMoney(userSetMeal.getTotalRecharge());
		mealMoneyInfoAO.setTotalConsumeMoney(userSetMeal.getTotalConsumer());
		return mealMoneyInfoAO;
	}

	/**
	 * The card must exist and have points enabled. The request value is then passed as integral to
	 * userSetMealService.increaseIntegral.
	 */
	@Override
	public boolean increaseIntegral(CardInfoReqAO cardInfoReqAO) throws SystemException {
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByKid(cardInfoReqAO.getCardId());
		if (Objects.isNull(userSetMeal)) {
			throw new SystemException("45000", new Object[] { ServerLangEnum.Member_1049 });
		}
		if (userSetMeal.getEnableIntegral().equals(SwitchState.不启用.toString())) {
			throw new SystemException("45000", new Object[] { ServerLangEnum.Member_104A });
		}
		EntityUtils.initUpdate(userSetMeal);
		// 更新积分
		userSetMeal.setIntegral(cardInfoReqAO.getValue());
		return userSetMealService.increaseIntegral(userSetMeal);
	}

	/**
	 * Same checks as increaseIntegral, but the value replaces integral through the by-id update.
	 */
	@Override
	public boolean resetIntegral(ResetIntegralReqAO resetIntegralReqAO) throws SystemException {
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByKid(resetIntegralReqAO.getCardId());
		if (Objects.isNull(userSetMeal)) {
			throw new SystemException("45000", new Object[] { ServerLangEnum.Member_1049 });
		}
		if (userSetMeal.getEnableIntegral().equals(SwitchState.不启用.toString())) {
			throw new SystemException("45000", new Object[] { ServerLangEnum.Member_104A });
		}
		EntityUtils.initUpdate(userSetMeal);
		userSetMeal.setIntegral(resetIntegralReqAO.getValue());
		return userSetMealService.updateUserSetMealById(userSetMeal);
	}

	/**
	 * No points-enabled check here. The flag becomes the SwitchState name string.
	 */
	@Override
	public boolean resetEnableIntegral(ResetEnableIntegralReqAO resetEnableIntegralReqAO) throws SystemException {
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByKid(resetEnableIntegralReqAO.getCardId());
		if (Objects.isNull(userSetMeal)) {
			throw new SystemException("45000", new Object[] { ServerLangEnum.Member_1049 });
		}
		EntityUtils.initUpdate(userSetMeal);
		userSetMeal.setEnableIntegral((resetEnableIntegralReqAO.getEnabled() ? SwitchState.启用 : SwitchState.不启用).toString());
		return userSetMealService.updateUserSetMealById(userSetMeal);
	}

	@Override
	public boolean findUserSetMealByMerchantKid(String merchantKid) {
		List<TUserSetMeal> list = userSetMealService.getUserSetMealByMerchantKid(merchantKid);
		if (list != null && !list.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * CardUtils.properties takes a TUserSetMeal, so each row is converted by JSON mapping before
	 * its properties label is set.
	 */
	@Override
	public Page<UserSetMealListAO> listByMerchantKId(ListByMerchantKIdReqAO listByMerchantKIdReqAO) {
		Page<UserSetMealListAO> mealListAOPage = userService.listByMerchantKId(listByMerchantKIdReqAO);
		List<UserSetMealListAO> rows = mealListAOPage.getRows();
		if (rows != null && !rows.isEmpty()) {
			for (UserSetMealListAO row : rows) {
				TUserSetMeal userSetMeal = JSONUtils.beanToBean(row, TUserSetMeal.class);

				row.setProperties(CardUtils.properties(userSetMeal));
			}
		}
		return mealListAOPage;
	}

	@Override
	public UserSetMealListAO getUserSetMealByKidAndMerchantKid(String kid, String merchantKid) {
		UserSetMealListAO userSetMealListAO = userService.getUserSetMealByKidAndMerchantKid(kid, merchantKid);
		TUserSetMeal userSetMeal = JSONUtils.beanToBean(userSetMealListAO, TUserSetMeal.class);
		userSetMealListAO.setProperties(CardUtils.properties(userSetMeal));
		return userSetMealListAO;
	}

	/**
	 * Merchant-wide: turning points off sets integral to null, turning them on sets it to 0,
	 * through updateIntegral for this merchant kid. The reply state is 1 on success and 0
	 * otherwise.
	 */
	@Override
	public IntegralStatusResAO refreshState(IntegralStatusReqAO integralStatusReqAO) {

		IntegralStatusResAO integralStatusResAO = new IntegralStatusResAO();
		TUserSetMeal userSetMeal = new TUserSetMeal();
		EntityUtils.initUpdate(userSetMeal);
		userSetMeal.setMerchantKid(integralStatusReqAO.getMerchantKid());
		if(integralStatusReqAO.getEnable()==SwitchState.不启用.getState()){
			// 关闭积分时清空积分
			userSetMeal.setIntegral(null);
		}else{
			userSetMeal.setIntegral(new BigDecimal(0));
		}

		boolean res = userSetMealService.updateIntegral(userSetMeal);
		integralStatusResAO.setState(res ? 1 : 0);
		return integralStatusResAO;
	}

	/**
	 * Pushes a level's discount and special type to this merchant's cards. The reply state is 1 on
	 * success and 0 otherwise.
	 */
	@Override
	public MemberDiscountResAO MemberDiscuntRefresh(String merchantKid, MerchantLevelSettingAO merchantLevelSetting) {
		MemberDiscountResAO memberDiscountResAO = new MemberDiscountResAO();

		boolean res = userSetMealService.memberDiscountRefresh(merchantLevelSetting.getDiscount(),
				merchantLevelSetting.getSpecialType(), merchantKid);
		memberDiscountResAO.setState(res?1:0);
		return memberDiscountResAO;
	}

	/**
	 * Applies changed merchant settings to its cards by change code. "1" is points, read from
	 * setting code 0. "2" refreshes discounts at once. "3" is cash, from setting code 5. "4" is
	 * blend, from setting code 6. Codes 1, 3 and 4 go into one bulk update at the end; other codes
	 * are ignored.
	 */
	@Override
	public boolean updateUserSetting(MerchantSetAO merchantSetAO, List<String> codes,String merchantKid) throws SystemException {

		List<String> fieldList = new ArrayList<>();
		TUserSetMeal userSetMeal = new TUserSetMeal();
		EntityUtils.initUpdate(userSetMeal);
		List<MerchantSettingAO> setting = merchantSetAO.getList();
		// 积分
		MerchantLevelSettingAO merchantLevelSettingAO = merchantSetAO.getMerchantLevelSettingAO();

		for (String str : codes) {
			if (str.equals("1")) {
				//积分开关
				fieldList.add("enable_integral");
				// getSetting throws when the request's list lacks the code.
				int integralEnable = getSetting(setting, 0);
				if(integralEnable==SwitchState.启用.getState()){
					userSetMeal.setEnableIntegral(SwitchState.启用.getEnable());
				}else{
					userSetMeal.setEnableIntegral(SwitchState.不启用.toString());
				}
			} else if (str.equals("2")) {
				userSetMealService.memberDiscountRefresh(merchantLevelSettingAO.getDiscount(),
						merchantLevelSettingAO.getSpecialType(), merchantKid);
			} else if (str.equals("3")) {
				fieldList.add("enable_cash");
				int enable = getSetting(setting, 5);
				userSetMeal.setEnableCash(enable);
			} else if (str.equals("4")) {
				fieldList.add("enable_blend");
				int enable = getSetting(setting, 6);
				userSetMeal.setEnableBlend(enable);
			}
		}
		// fieldList only records that a bulk field was touched; its names are not passed on. With
		// none touched, the result is true.
		if (fieldList.size() > 0) {
			return userSetMealService.updateIntegralOrEnableCash(userSetMeal,merchantKid);
		}

		return true;

	}

	/**
	 * Same change codes, but the values come from the merchant's stored settings instead of the
	 * request.
	 */
	@Override
	public boolean updateUserSetting(List<String> codes, String merchantKid) throws BusinessException {

		List<String> fieldList = new ArrayList<>();
		TUserSetMeal userSetMeal = new TUserSetMeal();
		EntityUtils.initUpdate(userSetMeal);
		SettingMapAO settingMap = merchantSettingService
				.getSettingLevelOrderWithRule(merchantKid, null);
		for (String str : codes) {
			if (str.equals("1")) { // 积分开关
				fieldList.add("enable_integral");
				userSetMeal.setEnableIntegral(
						getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.积分).toString());
			} else if (str.equals("2")) { // 等级开关
				// 重置过期等级
				UpdateMealParamEntity userSetMealParam = getUserSetMealParam(settingMap, null, 0,
						ProgressiveRuleEnum.积分, null);
				// Code "2" resets the merchant's cards to the base level a new points card gets:
				// level entry 0 with 折扣特价 on, else the defaults. The discount and special type set
				// on userSetMeal are only written if the bulk update runs.
				userSetMeal.setDiscount(userSetMealParam.getDiscount());
				userSetMeal.setSpecialType(userSetMealParam.getSpecialType());
				userSetMealService.memberDiscountRefresh(userSetMealParam.getDiscount(),
						userSetMealParam.getSpecialType(), merchantKid);
			} else if (str.equals("3")) {
				fieldList.add("enable_cash");
				userSetMeal.setEnableCash(
						getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.允许现场交易).getState());
			} else if (str.equals("4")) {
				fieldList.add("enable_blend");
				userSetMeal.setEnableBlend(
						getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.允许混合消费).getState());
			}
		}
		
		if (fieldList.size() > 0) {
			return userSetMealService.updateIntegralOrEnableCash(userSetMeal,merchantKid);
		}

		return true;
	}

	@Override
	public boolean delUserMerchantMeal(String merchantKid) {

		return userSetMealService.delByMerchantKid(merchantKid);
	}

	/**
	 * Shared lookup that turns a missing code into Member_104B, so callers can dereference the
	 * result.
	 */
	@Override
	public TUserPayCode getUserPayCodeByPayCode(String payCode) throws BusinessException {
		
		TUserPayCode userPayCode = userPayCodeService.getUserPayCodeByPayCode(payCode);
		LOGGER.info("支付验证码信息："+JSONUtils.objectJsonParse(userPayCode));
		if (Objects.isNull(userPayCode)) {
			throw new BusinessException(5, ServerLangEnum.Member_104B);
		}
		return userPayCode;
	}

	/**
	 * Classifies the identifier in this order. A "J" prefix is an entity card. An 11-digit mobile
	 * (1, then 3 to 9, then nine digits) is a phone. An "88" prefix is a pay code. Anything else
	 * is an error. Example: "13812345678" is read as a mobile.
	 */
	@Override
	public RechargeGetUserInfoResAO getUserByUnique(String unique) throws BusinessException {

		RechargeGetUserInfoResAO rechargeGetUserInfoResAO = new RechargeGetUserInfoResAO();
		TUser user = null;
		if (unique.startsWith("J")) {
			rechargeGetUserInfoResAO.setLoginType(JKYLoginTypeEnum.实体卡登陆);
			TUserEntityCard entityCard = userEntityCardService.getUserentityCardByCard(unique);
			if(Objects.isNull(entityCard)){
				throw new BusinessException(ServerLangEnum.Member_1054);
			}
			user = userService.getUserByKid(entityCard.getUserKid());
		} else if (RegexUtil.matcher(unique, "^1[3456789][0-9]{9}$")) {
			rechargeGetUserInfoResAO.setLoginType(JKYLoginTypeEnum.手机号登陆);
			user = userService.getUserByAccount(unique);
			if(Objects.isNull(user)){
				throw new BusinessException(ServerLangEnum.Member_1055);
			}
			// A mobile user without an openId gets a 失败 result carrying the Member_1056 message
			// and no user, instead of an exception.
			if(StringUtils.isBlank(user.getOpenId())){
				rechargeGetUserInfoResAO.setType(BussinessTypeEnum.失败);
				rechargeGetUserInfoResAO.setMsg(ServerLangEnum.Member_1056.getMsg());
				return rechargeGetUserInfoResAO;
			} 
		} else if (unique.startsWith("88")) {
			rechargeGetUserInfoResAO.setLoginType(JKYLoginTypeEnum.付款码登陆);
			// The pay code's status is checked but not changed.
			String userKid = webcheckAndSetTradeEnv(unique);
			user = userService.getUserByKid(userKid);
		} else {
			throw new BusinessException("用户标识码[ " + unique + " ]错误");
		}
		if(Objects.isNull(user)){
			throw new BusinessException(ServerLangEnum.Member_1055);
		}
		rechargeGetUserInfoResAO.setUser(user);
		return rechargeGetUserInfoResAO;
	}

	/**
	 * Returns the user's card at the merchant, creating a zeroed one when none exists; the
	 * merchant must exist.
	 */
	@Override
	public TUserSetMeal getUserSetMealByUserKidAndMerchantKid(String userKid, String merchantKid)
			throws BusinessException {
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByUserKidAndMerchantKid(userKid, merchantKid);
		if (Objects.isNull(userSetMeal)) {
			TMerchant merchant = merchantService.getMerchantByKid(merchantKid);
			if(Objects.isNull(merchant)){
				throw new BusinessException("商户不存在");
			}
			SettingMapAO settingMap = merchantSettingService.getSettingLevelOrderWithRule(merchantKid, null);
			// Level fields come from the new-card points case of getUserSetMealParam.
			UpdateMealParamEntity userSetMealParam = getUserSetMealParam(settingMap, null, 0, ProgressiveRuleEnum.积分,
					null);
			userSetMeal = new TUserSetMeal();
			EntityUtils.init(userSetMeal);
			BeanUtils.copyProperties(userSetMealParam, userSetMeal);
			userSetMeal.setKid(cardIdGenService.nextCardId().toString());
			userSetMeal.setUserKid(userKid);
			userSetMeal.setMerchantKid(merchantKid);
			userSetMeal.setMerchantName(merchant.getMerchantName());
			// Enable flags are set after copyProperties, so the settings decide them here. That
			// includes cash, which getUserSetMealParam would force on when points are enabled.
			userSetMeal.setEnableCash(
					getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.允许现场交易).getState());
			userSetMeal.setEnableBlend(
					getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.允许混合消费).getState());
			userSetMeal.setEnableIntegral(getFunEnable(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.积分).toString()); // 积分
			userSetMeal.setBalance(new BigDecimal(0.00));
			userSetMeal.setGiveMoney(new BigDecimal(0.00));
			userSetMeal.setTotalRecharge(new BigDecimal(0.00));
			userSetMeal.setTotalConsumer(new BigDecimal(0.00));
			userSetMeal.setIntegral(new BigDecimal(0.00));
			userSetMeal.setTotalIntegral(new BigDecimal(0.00));

			userSetMealService.insert(userSetMeal);
		}
		return userSetMeal;
	}

	@Override
	public TUserSetMeal getUserSetMealByCardKidAndMerchantKid(String cardKid) {
		return userSetMealService.getUserSetMealByKid(cardKid);
	}

	/**
	 * H5 recharge, following the rules of updateUserSetMeal with these differences. The card is
	 * found by user and merchant only, and the time offset is fixed at UTC+8. Merchant name and
	 * kid come from the merchant parameter. The pay code status changes only when a code is given.
	 */
	@Override
	public RechargeResAO recharge(H5RechargeReqAO h5RechargeReqAO, TSetMeal setMeal, TMerchant merchant)
			throws BusinessException {
		TUserSetMeal before = userSetMealService
				.getUserSetMealByUserKidAndMerchantKid(h5RechargeReqAO.getUserKid(), h5RechargeReqAO.getMerchantKid());
		RechargeResAO result = new RechargeResAO();
		if (Objects.isNull(setMeal)) {
			throw new BusinessException("充值套餐不存在");
		}

		if (setMeal.getGrade() > 15 || setMeal.getGrade() < 0) {
			throw new BusinessException("充值套餐无效");
		}

		if (Objects.nonNull(setMeal.getMealLoseTime())) {
			if (System.currentTimeMillis() > setMeal.getMealLoseTime().getTime()) {
				throw new BusinessException("套餐已过时效");
			}
		}
		// 检查充送数
		if (setMeal.getRechargeAmount().doubleValue() != h5RechargeReqAO.getCash().doubleValue()) {
			throw new BusinessException("充送金额跟套餐金额不一致");
		}

		TUserSetMeal update = new TUserSetMeal();
		LocalDateTime donationExpireTime = (Objects.isNull(setMeal.getDonationExpireTime())
				|| 0 == setMeal.getDonationExpireTime()) ? LocalDateTime.of(2000, 1, 1, 0, 0, 0)
						: LocalDateTime.now().plusDays(setMeal.getDonationExpireTime()); // 赠送过期时间
		// Unlike updateUserSetMeal, giveMoneyTime is set for existing cards too. A package without
		// donation days therefore puts an existing card's expiry back to the 2000-01-01 marker.
		update.setGiveMoneyTime(Date.from(donationExpireTime.toInstant(ZoneOffset.ofHours(8))));
		if (Objects.isNull(before)) {
			SettingMapAO settingMap = merchantSettingService.getSettingLevelOrderWithRule(setMeal.getMerchantKid(),
					null);
			// 充送套餐
			// 是否启动充送
			if (getFunState(settingMap.getSettingMap(), JKYMerchantSettingTypeEnum.充送)) {
				update.setBalance(h5RechargeReqAO.getCash().setScale(2,BigDecimal.ROUND_HALF_UP)); // 充值的钱
				double rechargeWithDonation = MathUtils.add(h5RechargeReqAO.getCash().doubleValue(),
						setMeal.getDonationAmount().doubleValue());
				LOGGER.info("充送计算充送比日志：" + rechargeWithDonation);
				update.setChargingRate(new BigDecimal(MathUtils
						.div(setMeal.getDonationAmount().doubleValue(), rechargeWithDonation)).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue() + "");
				update.setGiveMoney(setMeal.getDonationAmount().setScale(2,BigDecimal.ROUND_HALF_UP));

			} else {
				update.setBalance(h5RechargeReqAO.getCash().setScale(2,BigDecimal.ROUND_HALF_UP)); // 充值的钱
			}
			update.setTotalRecharge(h5RechargeReqAO.getCash().setScale(2,BigDecimal.ROUND_HALF_UP));
			String kid = cardIdGenService.nextCardId().toString();
			update.setKid(kid);
			update.setMerchantName(merchant.getMerchantName());
			update.setTotalConsumer(new BigDecimal(0));
			update.setIntegral(new BigDecimal(0));
			update.setMerchantKid(merchant.getKid());
			// 晋级条件
			UpdateMealParamEntity userSetMealParam = getUserSetMealParam(settingMap, before,
					update.getTotalRecharge().doubleValue(), ProgressiveRuleEnum.充值, setMeal);
			BeanUtils.copyProperties(userSetMealParam, update);
			update.setUserKid(h5RechargeReqAO.getUserKid());
			EntityUtils.init(update);
			userSetMealService.insert(update);
			result.setUserSetMealKid(kid);
			result.setBeforeDiscount("1.0000");
			result.setBeforeSpecialType("无");
			result.setIntegral(new BigDecimal(0));
			result.setBeforeGiveMoney(new BigDecimal(0));
			result.setBeforeBalance(new BigDecimal(0));
			result.setGiveMoney(update.getGiveMoney());
		} else {
			result.setBeforeJson(JSON.toJSONString(before));
			result.setUserSetMealKid(before.getKid());
			SettingMapAO settingMap = merchantSettingService.getSettingLevelOrderWithRule(setMeal.getMerchantKid(),
					null);
			// Balance accumulates as in updateUserSetMeal; a null balance starts from the
			// recharge.
			if (Objects.isNull(before.getBalance())) {
				update.setBalance(h5RechargeReqAO.getCash().setScale(2,BigDecimal.ROUND_HALF_UP)); // 充值的钱
			} else {
				update.setBalance(new BigDecimal(MathUtils.add(before.getBalance().doubleValue(),
						h5RechargeReqAO.getCash().doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP)); // 充值的钱
			}

			// Give money follows the same three cases as updateUserSetMeal: no expiry, expired, or
			// live.
			if (Objects.isNull(before.getGiveMoneyTime())) {
				if (Objects.nonNull(setMeal.getDonationAmount())
						&& setMeal.getDonationAmount().compareTo(new BigDecimal(0)) == 1) {
					update.setGiveMoney(setMeal.getDonationAmount());
					update.setChargingRate(setMeal.getTakeChargeFee());
					result.setGiveMoney(setMeal.getDonationAmount());
				} else {
					update.setGiveMoney(new BigDecimal(0));
					result.setGiveMoney(new BigDecimal(0));
				}

			} else {
				// 过期
				if (before.getGiveMoneyTime().getTime() != DateUtils.TIME_2000_1_1_0_0_0
						&& before.getGiveMoneyTime().getTime() < System.currentTimeMillis()) {
					if (Objects.nonNull(setMeal.getDonationAmount())
							&& setMeal.getDonationAmount().compareTo(new BigDecimal(0)) == 1) {
						update.setGiveMoney(setMeal.getDonationAmount().setScale(2,BigDecimal.ROUND_HALF_UP));
						result.setGiveMoney(setMeal.getDonationAmount().setScale(2,BigDecimal.ROUND_HALF_UP));
						update.setChargingRate(setMeal.getTakeChargeFee());
					} else {
						update.setGiveMoney(new BigDecimal(0));
						result.setGiveMoney(new BigDecimal(0));
					}
					// 未过期
				} else {
					if (Objects.nonNull(setMeal.getDonationAmount())
							&& setMeal.getDonationAmount().compareTo(new BigDecimal(0)) == 1) {
						update.setGiveMoney(new BigDecimal(MathUtils
								.add(before.getGiveMoney().doubleValue(), setMeal.getDonationAmount().doubleValue()))
										.setScale(2,BigDecimal.ROUND_HALF_UP));

						result.setGiveMoney(setMeal.getDonationAmount().setScale(2,BigDecimal.ROUND_HALF_UP));
						double rechargeTotal = MathUtils.add(setMeal.getRechargeAmount().doubleValue(),
								setMeal.getDonationAmount().doubleValue());
						double giveMoneyTotal = MathUtils.add(setMeal.getDonationAmount().doubleValue(),
								before.getGiveMoney().doubleValue());

						// 取余额（现金+充送）与该余额最大充送额(充送中)较小值匹配充送比例
						double value = 0;
						// Same rate blending as updateUserSetMeal: old give / old rate caps the
						// old base, and the new rate is total give over that base plus the package
						// total.
						if (before.getGiveMoney().doubleValue() != 0
								&& Double.valueOf(before.getChargingRate()) != 0) {
							value = new BigDecimal(MathUtils.div(before.getGiveMoney().doubleValue(),
									Double.valueOf(before.getChargingRate()))).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
						}
						double min = Math.min(MathUtils.add(before.getBalance().doubleValue(),
								before.getGiveMoney().doubleValue()), value);
						update.setChargingRate(new BigDecimal(
								MathUtils.div(giveMoneyTotal, (MathUtils.add(min, rechargeTotal)))).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue()
								+ "");

					} else {
						update.setGiveMoney(before.getGiveMoney());
						result.setGiveMoney(new BigDecimal(0));
					}
				}
			}

			// totalRecharge grows by cash only.
			update.setTotalRecharge(new BigDecimal(MathUtils.add(before.getTotalRecharge().doubleValue(),
					h5RechargeReqAO.getCash().doubleValue())).setScale(2,BigDecimal.ROUND_HALF_UP)); // 总共充值的是多少
			update.setKid(before.getKid());
			EntityUtils.initUpdate(update, h5RechargeReqAO.getUserKid());

			// 晋级条件
			UpdateMealParamEntity userSetMealParam = getUserSetMealParam(settingMap, before,
					update.getTotalRecharge().doubleValue(), ProgressiveRuleEnum.充值, setMeal);
			BeanUtils.copyProperties(userSetMealParam, update);

			userSetMealService.updateUserSetMealByKid(update);
			result.setBeforeDiscount(before.getDiscount());
			result.setBeforeSpecialType(before.getSpecialType());
			result.setIntegral(before.getIntegral());
			if (before.getGiveMoneyTime() != null) {
				if (before.getGiveMoneyTime().getTime() != DateUtils.TIME_2000_1_1_0_0_0
						&& before.getGiveMoneyTime().getTime() <= System.currentTimeMillis()) {

					result.setBeforeGiveMoney(new BigDecimal(0));
				} else {
					result.setBeforeGiveMoney(before.getGiveMoney().setScale(2,BigDecimal.ROUND_HALF_UP));
				}

			} else {
				result.setBeforeGiveMoney(new BigDecimal(0));
			}
			if (before.getBalance() != null) {
				result.setBeforeBalance(before.getBalance().setScale(2,BigDecimal.ROUND_HALF_UP));
			} else {
				result.setBeforeBalance(new BigDecimal(0));
			}
			result.setCash(h5RechargeReqAO.getCash().setScale(2,BigDecimal.ROUND_HALF_UP));
		}
		LOGGER.info("充送用户套餐返回日志信息：" + JSONUtils.objectJsonParse(update));
		// 查询修改后的信息
		TUserSetMeal userSetMeal = userSetMealService
				.getUserSetMealByUserKidAndMerchantKid(h5RechargeReqAO.getUserKid(), h5RechargeReqAO.getMerchantKid());
		// The card is reread by user and merchant after the write, so nowJson and the after values
		// come from the stored row.
		result.setNowJson(JSON.toJSONString(userSetMeal));
		TUser userByKid = userService.getUserByKid(h5RechargeReqAO.getUserKid());
		result.setUserName(userByKid.getName());
		if (Objects.nonNull(before)) {
			if (before.getUserKid().equals(h5RechargeReqAO.getUserKid())) {
				result.setUserCardKid(userByKid.getUserKid());
				result.setUserCardName(userByKid.getName());
			} else {
				TUser user = userService.getUserByKid(before.getUserKid());
				result.setUserCardKid(user.getUserKid());
				result.setUserCardName(user.getName());
			}
		} else {
			result.setUserCardKid(userByKid.getUserKid());
			result.setUserCardName(userByKid.getName());
		}
		result.setGrade(userSetMeal.getGrade());
		result.setCash(h5RechargeReqAO.getCash());
		result.setAfterBalance(userSetMeal.getBalance());
		result.setAfterGiveMoney(userSetMeal.getGiveMoney());
		result.setDonationExpireTime(userSetMeal.getGiveMoneyTime());
		result.setSpecialType(userSetMeal.getSpecialType());
		result.setDiscount(userSetMeal.getDiscount());
		result.setUserKid(h5RechargeReqAO.getUserKid());
		result.setConsumerType(getPayType(h5RechargeReqAO.getCash().doubleValue(), 0, h5RechargeReqAO.getPayType()));
		// 更新付款码
		if(StringUtils.isNotBlank(h5RechargeReqAO.getPayCode())){

			// An H5 recharge may come without a pay code, and then no status is changed.
			TUserPayCode userPayCode = new TUserPayCode();
			userPayCode.setPayCode(h5RechargeReqAO.getPayCode());
			userPayCode.setCodeStatus(UserPayCodeConst.CODE_STATUS_RECHARGE_OVER);
			EntityUtils.initUpdate(userPayCode);
			userPayCodeService.updateByPaycodeOrBeforepaycode(userPayCode);
		}

		return result;
	}

	/**
	 * Same classification as getUserByUnique but without loading users. An entity card returns its
	 * uuid; the other types return the identifier itself.
	 */
	@Override
	public UniqueLoginInfo getLoginTypeByUnique(String unique) throws BusinessException {

		if (unique.startsWith("J")) {
			TEntityCard entityCard = entityCardService.getByCardKid(unique);
			if(Objects.isNull(entityCard)){
				throw new BusinessException("实体卡不存在");
			}
			// An unknown entity card fails before any login type is returned.
			return new UniqueLoginInfo(JKYLoginTypeEnum.实体卡登陆, entityCard.getUuid());
		} else if (RegexUtil.matcher(unique, "^1[3456789][0-9]{9}$")) {
			return new UniqueLoginInfo(JKYLoginTypeEnum.手机号登陆, unique);
		} else if (unique.startsWith("88")) {
			return new UniqueLoginInfo(JKYLoginTypeEnum.付款码登陆, unique);
		} else {
			throw new BusinessException("用户标识码[ " + unique + " ]错误");
		}
	}

	@Override
	public TUser getUserByKid(String userKid) {
		return userService.getUserByKid(userKid);
	}

	/**
	 * Custom points exchange. It requires integral at least equal to the requested amount.
	 * Example: 500 points with 120 requested leaves 380.
	 */
	@Override
	public ExchangeResAo updateUserSetMealIntegral(ExchangeReqAo exchangeReqAo, PayInvalidResAO payInvalidResAO)
			throws BusinessException {
		ExchangeResAo exchangeResAo = new ExchangeResAo();
		exchangeResAo.setIntegral(exchangeReqAo.getIntegral());
		exchangeResAo.setUserKid(payInvalidResAO.getUserKid());
		exchangeResAo.setUserCardKid(payInvalidResAO.getUserSetMealKid());
		exchangeResAo.setUserSetMealKid(payInvalidResAO.getUserSetMealKid());
		exchangeResAo.setExchangeType(ConsumerTypeEnum.自定义兑换);
		exchangeResAo.setContent("积分自定义兑换：" + exchangeReqAo.getRemark());
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByKid(payInvalidResAO.getUserSetMealKid());
		if (userSetMeal.getIntegral().compareTo(exchangeReqAo.getIntegral()) == -1) {
			throw new BusinessException("积分不够兑换");
		}
		exchangeResAo.setBeforeJson(JSON.toJSONString(userSetMeal));
		exchangeResAo.setBeforeIntegral(userSetMeal.getIntegral());
		// nowIntegral is only used for the reply and nowJson; the stored value is changed by the
		// DAO call below.
		BigDecimal nowIntegral = userSetMeal.getIntegral().subtract(exchangeReqAo.getIntegral());
		
		exchangeResAo.setAfterIntegral(nowIntegral);
		
		TUserSetMeal update = new TUserSetMeal();
		EntityUtils.initUpdate(update, payInvalidResAO.getUserKid());
		update.setId(userSetMeal.getId());
		// update carries the requested amount, not the new total, to
		// updateUserSetMealByKidWithIntegral.
		update.setIntegral(exchangeReqAo.getIntegral());

		userSetMealService.updateUserSetMealByKidWithIntegral(update);
		// nowJson is built from the loaded card with integral set locally, not from a reload.
		userSetMeal.setIntegral(nowIntegral);
		EntityUtils.initUpdate(userSetMeal, payInvalidResAO.getUserKid());
		exchangeResAo.setNowJson(JSON.toJSONString(userSetMeal));
		return exchangeResAo;
	}

	/**
	 * Exchange against a points package. A goods exchange only spends points. A money exchange
	 * zeroes the existing give money, grants setMeal.getMoney() and recomputes the charging rate
	 * when the card has one.
	 */
	@Override
	public ExchangeResAo updateUserSetMealIntegral(ExchangeReqAo exchangeReqAo, PayInvalidResAO payInvalidResAO,
			TIntegralSetMeal setMeal) throws BusinessException {
		ExchangeResAo exchangeResAo = new ExchangeResAo();
		exchangeResAo.setUserKid(payInvalidResAO.getUserKid());
		exchangeResAo.setUserCardKid(payInvalidResAO.getUserSetMealKid());
		exchangeResAo.setUserSetMealKid(payInvalidResAO.getUserSetMealKid());
		exchangeResAo.setIntegral(setMeal.getIntegral());
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByKid(payInvalidResAO.getUserSetMealKid());
		exchangeResAo.setBeforeJson(JSON.toJSONString(userSetMeal));
		exchangeResAo.setBeforeIntegral(userSetMeal.getIntegral());
		// afterIntegral is computed before the sufficiency check; it is overwritten from the
		// reloaded card at the end.
		exchangeResAo.setAfterIntegral(userSetMeal.getIntegral().subtract(setMeal.getIntegral()));
		// 积分不足
		if (userSetMeal.getIntegral().compareTo(setMeal.getIntegral()) == -1) {
			throw new BusinessException("积分不够兑换");
		}
		TUserSetMeal update = new TUserSetMeal();
		EntityUtils.initUpdate(update, payInvalidResAO.getUserKid());
		update.setId(userSetMeal.getId());
		// As in the custom exchange, the package's point cost, not a new total, goes to
		// updateUserSetMealByKidWithIntegral.
		update.setIntegral(setMeal.getIntegral());
		// 兑换物品 or金额
		if (ConsumerTypeEnum.商品兑换.getType().equals(setMeal.getSetMealType())) {
			// Goods exchange: only points are spent and give money is untouched.
			exchangeResAo.setExchangeType(ConsumerTypeEnum.商品兑换);
			exchangeResAo.setContent("积分物品兑换：" + setMeal.getName());
		} else {
			// 清除旧赠送金额
			if (Objects.nonNull(userSetMeal.getGiveMoney())) {
				// Existing give money is zeroed in storage first; the loaded copy still holds the
				// old value for the rate below.
				userSetMealService.updateUserSetMealMoneyZeroByKid(userSetMeal);
			}
			exchangeResAo.setExchangeType(ConsumerTypeEnum.金额兑换);
			exchangeResAo.setContent("积分赠送金额兑换：" + setMeal.getName());
			exchangeResAo.setGiveMoney(setMeal.getMoney());
			update.setGiveMoney(setMeal.getMoney());

			if (StringUtils.isNotBlank(userSetMeal.getChargingRate())
					&& Double.parseDouble(userSetMeal.getChargingRate()) != 0) {
				
				// The card's balance is the base here. Example: balance 100, give 10, rate 0.1,
				// exchange money 20. value is 100 and min is 100, so the new rate is 30 / 200 =
				// 0.15.
				double rechargeTotal = userSetMeal.getBalance().doubleValue(); 
				double giveMoneyTotal = MathUtils.add(setMeal.getMoney().doubleValue(),
						userSetMeal.getGiveMoney().doubleValue());

				double value = new BigDecimal(MathUtils.div(userSetMeal.getGiveMoney().doubleValue(),
						Double.valueOf(userSetMeal.getChargingRate()))).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
				double min = Math.min(MathUtils.add(userSetMeal.getBalance().doubleValue(),
						userSetMeal.getGiveMoney().doubleValue()), value);
				
				String chargingRate = new BigDecimal(MathUtils.div(giveMoneyTotal, (MathUtils.add(min, rechargeTotal)))).setScale(4,BigDecimal.ROUND_HALF_UP).doubleValue()
						+ "";
				
				update.setChargingRate(chargingRate);
			}
		}
		
		userSetMealService.updateUserSetMealByKidWithIntegral(update);
		TUserSetMeal now = userSetMealService.getUserSetMealByKid(payInvalidResAO.getUserSetMealKid());

		exchangeResAo.setNowJson(JSON.toJSONString(now));
		exchangeResAo.setAfterIntegral(now.getIntegral());
		try {
			// afterBalance is balance plus give money; if either is missing, the exception is
			// printed and afterBalance stays unset.
			exchangeResAo.setAfterBalance(now.getBalance().add(now.getGiveMoney()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return exchangeResAo;
	}

	@Override
	public boolean addUser(TUser user) {
		return userService.insert(user);
	}

	/**
	 * areaCode takes no part in the lookup; only the account is matched.
	 */
	@Override
	public TUser getUserByAndAccountWithAreaCode(String account, String areaCode) {

		return userService.getUserByAccount(account);
	}

	/**
	 * 根据code读取setting开关量
	 * 
	 * @param setting
	 * @param code
	 * @return
	 * @throws SystemException
	 */
	private int getSetting(List<MerchantSettingAO> setting, int code) throws SystemException {
		// A null or empty list fails with Member_104C. Otherwise the first entry with a matching
		// code decides, and a code with no entry fails with Member_104D.
		if (setting == null || setting.size() <= 0) {
			throw new SystemException("45000", new Object[] { ServerLangEnum.Member_104C });
		}

		for (MerchantSettingAO merchantSettingAO : setting) {
			if (merchantSettingAO.getCode() == code) {
				return merchantSettingAO.getEnable();
			}
		}
		throw new SystemException("45000", new Object[] { ServerLangEnum.Member_104D });
	}

	/**
	 * 套餐有赠送额度
	 * 
	 * @param expireTime
	 * @return
	 */
	private boolean setMealHasGiveMoney(Date expireTime) {

		// True when the expiry is the DateUtils.TIME_2000_1_1_0_0_0 marker or later than now; a
		// null expiry is false.
		return Objects.nonNull(expireTime) && (expireTime.getTime() == DateUtils.TIME_2000_1_1_0_0_0
				|| expireTime.after(new Date()));

	}

	/**
	 * 判断商户设置功能开关是否开启
	 * 
	 * @param setting
	 * @param state
	 * @return
	 */
	private boolean judgeMerchantSetting(SettingListAO setting, int state) {

		// Setting codes are stored as strings and compared with the state's decimal string; the
		// first match decides, and no match gives false.
		if (setting.getSettingList() != null && !setting.getSettingList().isEmpty()) {
			List<TMerchantSetting> settingList = setting.getSettingList();

			for (TMerchantSetting merchantSettingAO : settingList) {
				if (merchantSettingAO.getCode().equals(state + "")) {
					return merchantSettingAO.getEnable() == SwitchState.启用.getState();
				}
			}
		}
		return false;
	}

	/**
	 * Picks the level that total reaches under the rule. Candidates are entries whose totalType
	 * equals the rule's getRule(). For recharge, the entry matching the package grade is kept as a
	 * fallback, so setMeal must be non-null for that rule. For points, no reached candidate gives
	 * null. For any other rule the result is null.
	 */
	private DisCountLevelAO findReachedLevel(List<DisCountLevelAO> list, double total, TSetMeal setMeal, ProgressiveRuleEnum rule) {

		DisCountLevelAO setMealLevel = null;
		List<DisCountLevelAO> selectList = new ArrayList<DisCountLevelAO>();
		if (list != null && !list.isEmpty()) {
			// The recharge fallback is the last entry in the list whose grade equals the package
			// grade.
			for (DisCountLevelAO disCountLevelAO : list) {
				if (ProgressiveRuleEnum.充值.equals(rule)) {
					if (disCountLevelAO.getGrade() == setMeal.getGrade()) {
						setMealLevel = disCountLevelAO;
					}
					if (ProgressiveRuleEnum.充值.getRule().equals(disCountLevelAO.getTotalType())) {
						selectList.add(disCountLevelAO);
					}
				}
				if (ProgressiveRuleEnum.积分.equals(rule)) {
					if (ProgressiveRuleEnum.积分.getRule().equals(disCountLevelAO.getTotalType())) {
						selectList.add(disCountLevelAO);
					}
				}
			}
		}

		// The result depends on the order ListUtil.sort leaves. With thresholds 100 and 500 and a
		// total of 300, only the 100 entry qualifies. With a total of 600 both do, and the one
		// that comes first after sorting wins.
		ListUtil.sort(selectList, false, new String[] { "totalVal" });
		if (ProgressiveRuleEnum.积分.equals(rule)) {
			if(selectList.isEmpty()){
				return null;
			}else {
				for (DisCountLevelAO disCountLevelAO : selectList) {
					if(total >=disCountLevelAO.getTotalVal().doubleValue()){
						return disCountLevelAO;
					}
				}
			}
		}
		// For recharge, no candidates or none reached both return the package-grade entry, which
		// may itself be null.
		if (ProgressiveRuleEnum.充值.equals(rule)) {
			if (selectList.isEmpty()) {
				// 套餐的等级
				return setMealLevel;
			} else {
				DisCountLevelAO last = null;
				for (DisCountLevelAO disCountLevelAO : selectList) {
					if(total >=disCountLevelAO.getTotalVal().doubleValue()){
						last = disCountLevelAO;
						break;
					}
				}
				if(Objects.nonNull(last)){
					return last;
				}
				// 选择套餐的等级
				return setMealLevel;
			}
		}
		return null;
	}

	/**
	 * Fills the login reply from the card: spendable balance, trade environment, discount, special
	 * type, level and points. beingPaid is set before any early return.
	 */
	private void assembleSetMealInfo(TUserSetMeal userSetMeal, LoginReqAO loginReqAO, LoginResAO loginResAO)
			throws BusinessException {
		loginResAO.setIntState(JKYIntStateEnum.SUCCESS);
		loginResAO.setMsg("登陆成功");
		loginResAO.setBeingPaid(true); // 支付中
		// 套餐装配&金额装配&权限控制&离线消费
		if (Objects.isNull(userSetMeal) && Objects.nonNull(loginResAO.getTradeEnv())) { // 按金额创建的套餐不需要更新套餐信息
			// Reached when loginCheck returned no card but has already set tradeEnv.
			return;
		}
		// 余额计算
		loginResAO.setBalance(new BigDecimal(0));
		// Give money counts only while it has not expired, meaning a future expiry or the marker.
		// Example: balance 50 plus live give money 10 gives a reply balance of 60.
		if (Objects.nonNull(userSetMeal.getGiveMoneyTime())) {
			if (userSetMeal.getGiveMoneyTime().after(new Date())
					|| userSetMeal.getGiveMoneyTime().getTime() == DateUtils.TIME_2000_1_1_0_0_0) {
				loginResAO.setBalance(loginResAO.getBalance().add(userSetMeal.getGiveMoney()));
			}
		}
		if (Objects.nonNull(userSetMeal.getBalance()))
			loginResAO.setBalance(loginResAO.getBalance().add(userSetMeal.getBalance()));
		// 权限控制，检查登录方式是（付款码和扩展用户）和录方式查看是否开启现金

		LOGGER.info("TUserSetMeal: " + JSONUtils.objectJsonParse(userSetMeal));
		LOGGER.info("LoginReqAO: " + JSON.toJSONString(loginReqAO, SECRET_FILTER));
		LOGGER.info("LoginResAO: " + JSON.toJSONString(loginResAO, SECRET_FILTER));

		// Logins other than phone and weak phone: cash enabled gives TRADE_CURRENCY when the
		// spendable balance is 0, else TRADE_ALL. Otherwise blend enabled gives TRADE_BLEND, and
		// everything else gives TRADE_CARD.
		if (JKYLoginTypeEnum.手机号登陆.getType() != loginReqAO.getLoginType()
				&& JKYLoginTypeEnum.手机弱登陆.getType() != loginReqAO.getLoginType()) {
			if (userSetMeal.getEnableCash().equals(SwitchState.启用.getState())) { // 开启了现金
				if (loginResAO.getBalance().compareTo(new BigDecimal(0.00)) == 0) {
					loginResAO.setTradeEnv(MemberContent.TRADE_CURRENCY);
				} else {
					loginResAO.setTradeEnv(MemberContent.TRADE_ALL);
				}
			} else if (userSetMeal.getEnableBlend().equals(SwitchState.启用.getState())) { // 启用混合消费
				loginResAO.setTradeEnv(MemberContent.TRADE_BLEND);
			} else {
				loginResAO.setTradeEnv(MemberContent.TRADE_CARD);
			}
		} else {
			// Phone and weak-phone logins need cash enabled on the card, or the browser login
			// model; anything else is refused.
			if (userSetMeal.getEnableCash().equals(SwitchState.启用.getState())
					|| JKYLoginTypeEnum.浏览器登陆.getType() == loginReqAO.getModel()) {
				loginResAO.setTradeEnv(MemberContent.TRADE_CURRENCY);
			} else {
				throw new BusinessException("不允许现场交易"); // 不允许现金消费
			}
		}
		if (Objects.nonNull(userSetMeal.getDiscount())) {
			// The discount string is scaled by 10000 into a short: "1.0000" becomes 10000 and
			// "0.5000" becomes 5000.
			loginResAO.setDiscount((short) (Double.valueOf(userSetMeal.getDiscount()) * 10000));
		}
		if (Objects.nonNull(userSetMeal.getSpecialType())) {
			// Only the first character of the special type, after trimming, is sent.
			loginResAO.setSpecialType(userSetMeal.getSpecialType().trim().charAt(0));
		}
		loginResAO.setLevel(userSetMeal.getGrade().byteValue());
		loginResAO.setIntegral(userSetMeal.getIntegral());

	}

	/**
	 * Enforces one session per device and per card, creates a points card when no card kid is
	 * given, and issues the lock pay code. Returns the card kid that was used.
	 */
	private String loginCheck(String userSetMealKid, LoginReqAO loginReqAO, LoginResAO loginResAO)
			throws BusinessException {
		// offlineTime is in milliseconds, since it is compared with differences of
		// System.currentTimeMillis().
		long offlineTime = memberConfig.getLoginOfflinetime(); // 获取离线消费时间间隔
		
		// Only a MAC that passes RegexUtil.checkMac triggers the delete; a blank or malformed MAC
		// leaves existing codes in place.
		if(StringUtils.isNotBlank(loginReqAO.getMac()) && RegexUtil.checkMac(loginReqAO.getMac())){
			userPayCodeService.delByMac(loginReqAO.getMac()); // 持续在线,清除服务器对应设备(MAC)的缓存
		}
		
		// Pay-code logins also drop the user's mini-program codes. The login is refused if the
		// first pay-code-type code is still locked and was updated within offlineTime; otherwise
		// those codes are deleted.
		if (JKYLoginTypeEnum.付款码登陆.getType() == loginReqAO.getLoginType()) {
			userPayCodeService.delMiniProgramByUserkid(loginResAO.getOperator().getUserKid());
			List<TUserPayCode> userPayCodes = userPayCodeService.getUserPayCodeByUserKidAndLoginType(
					loginResAO.getOperator().getUserKid(), JKYLoginTypeEnum.付款码登陆);
			if (userPayCodes != null && !userPayCodes.isEmpty()) {
				TUserPayCode userPayCode = userPayCodes.get(0);
				if (userPayCode.getIsLock().equals(UserPayCodeConst.CODE_LOCKED)
						&& (System.currentTimeMillis() - userPayCode.getLastupdateTime().getTime()) <= offlineTime) { // 判断离线消费
					throw new BusinessException("重复登陆");
				}else{
					userPayCodeService.delMiniProgramByUserKidAndLoginType(loginResAO.getOperator().getUserKid(), JKYLoginTypeEnum.付款码登陆);
				}
			}
		}
		
		// Without a card, the merchant's function flag must be on.
		if (Objects.isNull(userSetMealKid)) {
			if(!loginReqAO.getEnableFuncation()){
				throw new BusinessException("商户未配置功能");
			}
			if (!loginReqAO.getEnableCash() && !loginReqAO.getEnableFuncation()) {
				if (loginReqAO.getEnableBlend()) {
					loginResAO.setTradeEnv(MemberContent.TRADE_BLEND); // 混合消费
				} else {
					loginResAO.setTradeEnv(MemberContent.TRADE_CARD);
				}
				loginResAO.setPayCode(initLoginLockId(loginReqAO, loginResAO, null));
				return null;
			}
			// Creates a points-only card with zero balances, grade 0 and flags from the request.
			// Fields from pointSetMealInfoAO are copied into both the reply and the new row.
			loginResAO.setTradeEnv(MemberContent.TRADE_CURRENCY);
			BeanUtils.copyProperties(loginReqAO.getPointSetMealInfoAO(), loginResAO);
			// 创建套餐,目前只支持积分，该积分不计入商户积分
			TUserSetMeal userSetMeal = new TUserSetMeal();
			EntityUtils.init(userSetMeal);
			BeanUtils.copyProperties(loginReqAO.getPointSetMealInfoAO(), userSetMeal);
			userSetMeal.setKid(cardIdGenService.nextCardId().toString());
			userSetMeal.setUserKid(loginResAO.getOperator().getUserKid());
			userSetMeal.setMerchantKid(loginReqAO.getMerchantKid());
			userSetMeal.setMerchantName(loginReqAO.getMerchantName());
			userSetMeal.setEnableCash((loginReqAO.getEnableCash() ? SwitchState.启用 : SwitchState.不启用).getState());
			userSetMeal.setEnableBlend((loginReqAO.getEnableBlend() ? SwitchState.启用 : SwitchState.不启用).getState());
			userSetMeal.setEnableIntegral(
					(loginReqAO.getEnableIntegral() ? SwitchState.启用 : SwitchState.不启用).toString()); // 积分
			userSetMeal.setBalance(new BigDecimal(0.00));
			userSetMeal.setGiveMoney(new BigDecimal(0.00));
			userSetMeal.setTotalRecharge(new BigDecimal(0.00));
			userSetMeal.setTotalConsumer(new BigDecimal(0.00));
			userSetMeal.setIntegral(new BigDecimal(0.00));
			userSetMeal.setTotalIntegral(new BigDecimal(0.00));
			userSetMeal.setGrade(0);

			userSetMealService.insert(userSetMeal);

			userSetMealKid = userSetMeal.getKid();
		}

		// The same offline test is applied to the card. A locked code for this card updated within
		// offlineTime means the card is in use. Otherwise its old codes are deleted and a new one
		// is issued.
		TUserPayCode userPayCode = userPayCodeService.getUserPayCodeByUserSetMealKid(userSetMealKid); // 判断是否满足离线消费
		if (Objects.nonNull(userPayCode) && userPayCode.getIsLock().equals(UserPayCodeConst.CODE_LOCKED)
				&& (System.currentTimeMillis() - userPayCode.getLastupdateTime().getTime()) <= offlineTime) {
			throw new BusinessException("重复登陆，此卡被占用");
		}
		userPayCodeService.delUserPayCodeByUserSetMealKid(userSetMealKid);
		loginResAO.setPayCode(initLoginLockId(loginReqAO, loginResAO, userSetMealKid));

		return userSetMealKid;
	}

	/**
	 * Inserts a locked, READY pay code for the user and device, with a barcode from
	 * BarCodes.create using the request's prefix, and returns that code.
	 */
	private String initLoginLockId(LoginReqAO loginReqAO, LoginResAO loginResAO, String selectedCardKid) {
		TUserPayCode userPayCode = new TUserPayCode();
		EntityUtils.init(userPayCode);
		// Stored as a one-character string; logout and logoutDeviceAllUse read it back with
		// charAt(0).
		userPayCode.setLoginType(loginReqAO.getLoginType() + "");
		userPayCode.setPayCode(BarCodes.create(loginReqAO.getBarCodePrefix()));
		userPayCode.setIsLock(UserPayCodeConst.CODE_LOCKED);
		userPayCode.setCodeStatus(UserPayCodeConst.CODE_STATUS_READY); // 准备
		userPayCode.setUserKid(loginResAO.getOperator().getUserKid());
		userPayCode.setMac(loginReqAO.getMac());
		userPayCode.setMerchantPhone(loginReqAO.getMerchantMobile());
		userPayCode.setUpdateTime(new Date());
		// Only set when a card was chosen, so a code made without a card carries no
		// userSetMealKid.
		if (Objects.nonNull(selectedCardKid)) {
			userPayCode.setUserSetMealKid(selectedCardKid);
		}
		userPayCodeService.insert(userPayCode);

		return userPayCode.getPayCode();
	}

	/**
	 * Decides the card. For a family group with more than one member, it takes the cards of all
	 * members at the merchant: none gives null, one gives that card, several go to chooseThatCard.
	 * A one-member group or no group uses the user's own card at the merchant. Null means no card.
	 */
	private TUserSetMeal checkToResolveCard(LoginReqAO loginReqAO, LoginResAO loginResAO) throws CommonException { // 索引
																													// userSetMeal
																													// &&
																													// 通知选卡(
																													// userSetMealList
																													// &&
																													// userKidList)
		List<TUserSetMeal> userSetMeals = null;
		TUserSetMeal userSetMeal = null;
		TUserFamilyGroup group = userFamilyGroupService.getUserFamilyGroupByUserKid(loginResAO.getOperator().getUserKid());
		if (Objects.nonNull(group)) {
			List<FamilyGroupUserListResAO> groupUserList = userFamilyGroupService
					.getFamilyGroupUserListByFamilyGroupKid(group.getFamilyGroupKid());
			if (groupUserList == null || groupUserList.isEmpty()) {
				return null;
			}
			// 不需要选卡
			if (groupUserList.size() <= 1) { // 是否只有一个套餐，不需要选卡
				// A group of at most one member falls back to the user's own card, which
				// getUserSetMeal also restores to NORMAL.
				userSetMeal = getUserSetMeal(loginReqAO, loginResAO);
				if (userSetMeal == null) {
					return null;
				}
			} else {
				// The cards of all group members at this merchant are loaded in one query.
				List<String> userKidList = new ArrayList<>();
				groupUserList.forEach(gu -> userKidList.add(gu.getUserKid()));

				List<TUserSetMeal> familySetMeals = userSetMealService.getUserSetMealByUserKidListAndMerchantKid(userKidList,
						loginReqAO.getMerchantKid());
				
				if (familySetMeals.size() == 0) {
					return null;
				}
				if (familySetMeals.size() == 1) {
					userSetMeal = familySetMeals.get(0);
				} else {
					userSetMeals = familySetMeals;
				}

			}
		} else {
			userSetMeal = getUserSetMeal(loginReqAO, loginResAO);
			if (Objects.isNull(userSetMeal)) {
				return null;
			}
		}

		return chooseThatCard(loginReqAO, loginResAO, userSetMeal, userSetMeals);
	}

	/**
	 * Loads the user's card at the merchant and writes its state back to NORMAL, undoing remove.
	 * That write happens on every resolution through this method.
	 */
	private TUserSetMeal getUserSetMeal(LoginReqAO loginReqAO, LoginResAO loginResAO) {
		TUserSetMeal userSetMeal = userSetMealService.getUserSetMealByUserKidAndMerchantKid(loginResAO.getOperator().getUserKid(),
				loginReqAO.getMerchantKid());
		if (Objects.isNull(userSetMeal)) {
		    
			return null;
		}
		
		userSetMeal.setState(DataStateEnum.NORMAL.getState());
		EntityUtils.initUpdate(userSetMeal);
		userSetMealService.normalStateById(userSetMeal);
		return userSetMeal;
	}

	/**
	 * A single card is returned at once. With several cards, pay-code logins must choose: the
	 * choices are listed and an exception is thrown. Other logins choose automatically.
	 */
	private TUserSetMeal chooseThatCard(LoginReqAO loginReqAO, LoginResAO loginResAO, TUserSetMeal userSetMeal,
			List<TUserSetMeal> userSetMeals) throws CommonException {
		if (Objects.nonNull(userSetMeal)) {
			return userSetMeal;
		}
		// Choices go into userSetMealInfoList and the notice is logged before the exception, so
		// afterPayPwdLogin's WAIT reply can carry the list.
		if (JKYLoginTypeEnum.付款码登陆.getType() == loginReqAO.getLoginType()) {
			List<UserSetMealInfo> mealInfos = new ArrayList<>(userSetMeals.size());
			for (int i = 0; i < userSetMeals.size(); i++) {
				TUserSetMeal setMeal = userSetMeals.get(i);
				UserSetMealInfo mealInfo = new UserSetMealInfo();
				// Points cards are listed only when the request enables cash, and they are
				// labelled "积分".
				if (CardUtils.isPointCard(setMeal)) {
					if (!loginReqAO.getEnableCash()) {
						continue;
					}
					mealInfo.setProperties("积分");
				} else {
					mealInfo.setProperties(CardUtils.properties(setMeal));
				}
				BeanUtils.copyProperties(setMeal, mealInfo);
				// One user lookup per listed card supplies the owner's name.
				mealInfo.setUserName(userService.getUserByKid(setMeal.getUserKid()).getName());
				mealInfos.add(mealInfo);
			}
			loginResAO.setUserSetMealInfoList(mealInfos);
			userMerchantLogServce.insert(loginResAO.getOperator().getUserKid(), UserMerchantLogContent.OPERATE_TYPE_LOGIN, UserMerchantLogContent.DETAIL_TYPE_NOTIFY_SELECT_SET_MEAL,
					new OptionData(loginReqAO, loginResAO),
					"通知用户选卡，请求数据见 detail_data");
			throw new BusinessException("请选择套餐");
		} else {
			// The operator's own card with a positive balance wins, taking the first in list
			// order.
			for (TUserSetMeal usm : userSetMeals) {
				if (usm.getUserKid().equals(loginResAO.getOperator().getUserKid())) {
					if (Objects.nonNull(usm.getBalance()) && usm.getBalance().doubleValue() > 0) {
						return usm;
					}
				}
			}
			// Otherwise the comparator ranks a card ahead when its grade is higher, or when grades
			// are equal and its balance is larger, and the first card after sorting is used.
			userSetMeals.sort((meal1, meal2) -> {
				return meal1.getGrade() > meal2.getGrade() ? -1
						: (meal1.getGrade().equals(meal2.getGrade())
								? (meal1.getBalance().doubleValue() > meal2.getBalance().doubleValue() ? -1 : 0) : 0);
			});
			return userSetMeals.get(0);
		}
	}

}
