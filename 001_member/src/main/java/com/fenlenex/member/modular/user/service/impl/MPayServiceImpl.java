/*
 * Runs member payments and recharge checks for a merchant terminal. checkPay resolves the merchant
 * and its super merchant from the payer's mobile. A retried request that already has a record gets
 * the stored result back; otherwise the pay code is validated and the user service runs its
 * pre-payment checks. payAndBill charges through the user service and writes bill records for the
 * user, the merchant chain and the card. rechargeCheck resolves the operator and checks the
 * merchant version, and a retried request is rebuilt from its stored record.
 */
package com.fenlenex.member.modular.user.service.impl;

import com.alibaba.fastjson.JSON;
import com.fenlenex.framework.content.UserPayCodeConst;
import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.em.SwitchState;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.CommonException;
import com.fenlenex.framework.jkem.JKYIntStateEnum;
import com.fenlenex.framework.orderem.OrderPayTypeEnum;
import com.fenlenex.framework.utils.JSONUtils;
import com.fenlenex.member.domain.PayReq;
import com.fenlenex.member.domain.PayRes;
import com.fenlenex.member.em.merchant.HandTypeEnum;
import com.fenlenex.member.em.merchant.JKYMerchantTypeEnum;
import com.fenlenex.member.modular.billrecord.ato.MerchantConsumerRecordAO;
import com.fenlenex.member.modular.billrecord.ato.RecordAO;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordCardService;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordMerchantService;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordUserService;
import com.fenlenex.member.modular.merchant.ato.GetSettingReqAO;
import com.fenlenex.member.modular.merchant.service.MMerchantService;
import com.fenlenex.member.modular.user.ato.MerchantInfoAO;
import com.fenlenex.member.modular.user.ato.PayInvalidResAO;
import com.fenlenex.member.modular.user.ato.PayReqAO;
import com.fenlenex.member.modular.user.ato.PayResAO;
import com.fenlenex.member.modular.user.ato.RechargeCheckReqAO;
import com.fenlenex.member.modular.user.ato.RechargeCheckResAO;
import com.fenlenex.member.modular.user.ato.RechargeReqAO;
import com.fenlenex.member.modular.user.ato.UserSetMealResAO;
import com.fenlenex.member.modular.user.service.MPayService;
import com.fenlenex.member.modular.user.service.MUserService;
import com.fenlenex.member.pojo.TMerchant;
import com.fenlenex.member.pojo.TMerchantParameter;
import com.fenlenex.member.pojo.TUserSetMeal;
import com.fenlenex.member.utils.OrderNOUtils;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MPayServiceImpl implements MPayService {
	private static final Logger LOGGER = LoggerFactory.getLogger(MPayServiceImpl.class);
	@Autowired
	private MMerchantService merchantService;
	@Autowired
	private MUserService userService;
	@Autowired
	private ConsumerRecordCardService consumerRecordCardService;
	@Autowired
	private ConsumerRecordMerchantService consumerRecordMerchantService;
	@Autowired
	private ConsumerRecordUserService consumerRecordUserService;

	/**
	 * Returns the validated pay-code result, with merchant and integral data added. For a
	 * retransmitted request that already has a consumer record, it fills payRes and returns null
	 * instead, since payInvalidResAO is never assigned on that path.
	 */
	@Override
	public PayInvalidResAO checkPay(PayReq payReq, PayRes payRes, PayReqAO payReqAO, PayResAO payResAO, TUserSetMeal userSetMeal) throws BusinessException {
		PayInvalidResAO payInvalidResAO=null;
		MerchantInfoAO merchantInfo = merchantService.getMerchantInfo(payReq.getMobile());
		String superMerchantKid = merchantService.getSupMerchantByMobile(payReq.getMobile()).getKid();
		// A retransmission number of 0 marks a first attempt, so there is no earlier record to
		// look up and the pay code is validated at once.
		if (payReq.getRetransmissionNumber() == 0) {
			payInvalidResAO = userService.checkPayCode(payReq.getPayCode());
		} else {
			// The lookup is keyed by pay code and super merchant kid. A hit means the payment
			// already went through, so the stored amounts are echoed back and nothing is charged
			// again.
			MerchantConsumerRecordAO consumerRecord = consumerRecordMerchantService.getConsumerRecord(payReq.getPayCode(), superMerchantKid);
			//幂等判断
			if (consumerRecord != null) {
				payRes.setIntState(JKYIntStateEnum.SUCCESS);
				payRes.setMsg("支付成功");
				payRes.setBalance(consumerRecord.getMoney());
				payRes.setCash(consumerRecord.getCash());
				payRes.setIntegral(consumerRecord.getIntegral());
				payRes.setRemainderBalance(consumerRecord.getSurplusMoney());
				payRes.setTradeCode(consumerRecord.getKid());
				payRes.setCloudTradeCode(consumerRecord.getCloudTradeNo());
				// Pay type comes from substring tests on the stored consumer type: a value
				// containing "2" maps to WeChat Pay, otherwise one containing "3" maps to Alipay.
				// With neither, payRes keeps its previous pay type.
				String consumerType = consumerRecord.getConsumerType();
				if (consumerType.contains("2")) {
					payRes.setPayType(OrderPayTypeEnum.WECHAT_PAY);
				}else if(consumerType.contains("3")){
					payRes.setPayType(OrderPayTypeEnum.ALI_PAY);
				}
				return payInvalidResAO;

			} else {
				payInvalidResAO = userService.checkPayCode(payReq.getPayCode());
			}
		}
		payInvalidResAO.setMerchantName(merchantInfo.getMerchantName());
		payInvalidResAO.setMerchantKid(merchantInfo.getKid());

		BeanUtils.copyProperties(payReq, payReqAO);
		// Order matters: this second copy overwrites same-named properties taken from payReq with
		// the checked pay-code values, including the merchant name and kid set above. The MAC stays
		// the terminal's, so beforePayCheck compares it with the one the code was locked to.
		BeanUtils.copyProperties(payInvalidResAO, payReqAO, "mac");
		GetSettingReqAO getSettingReqAO=new GetSettingReqAO();
		getSettingReqAO.setMerchantKid(payReqAO.getMerchantKid());

		// Integral parameters are read from the super merchant, not from the terminal's own
		// merchant.
		TMerchantParameter merchantParameter = merchantService.queryIntegralParam(superMerchantKid);
		if(OrderPayTypeEnum.CASH_PAY==payReq.getPayType()){ //仅现金支付时检查交易环境
			payReqAO.setCheckTradeEnv(true);
		}
		// Any failed check propagates as BusinessException, so the super merchant kid and integral
		// flag below are set only after the checks pass.
		userService.beforePayCheck(payReqAO, payResAO, userSetMeal, merchantParameter);
		payInvalidResAO.setSuperMerchantKid(superMerchantKid);
		// Only the exact string "1" (启用) enables integral. Null or any other value disables it.
		payInvalidResAO.setEnableIntegral(SwitchState.启用.toString().equals(userSetMeal.getEnableIntegral()));
		return payInvalidResAO;
	}

	/**
	 * Charges through the user service before anything is billed. It then builds an order number
	 * from the pay code and uses it as both the record kid and the trade code. After writing the
	 * bills, it copies the result into payRes.
	 */
	@Override
	public RecordAO payAndBill(PayReqAO payReqAO, PayRes payRes, PayResAO payResAO, TUserSetMeal userSetMeal) throws BusinessException {
		LOGGER.info("PayAndBill入参payReqAO: {}", JSON.toJSONString(payReqAO));
		userService.updatePay(payReqAO, payResAO, userSetMeal);
		RecordAO consumerRecordUser = new RecordAO();
		consumerRecordUser.setStoreId(payReqAO.getStoreId());
		consumerRecordUser.setStoreName(payReqAO.getStoreName());
		consumerRecordUser.setTimeZone(payReqAO.getTimeZone());
		String kid = OrderNOUtils.createOrderNo(payReqAO.getPayCode());
		// 记录订单Kid
		consumerRecordUser.setKid(kid);
		payResAO.setTradeCode(kid);
		generateBill(payResAO, payReqAO, consumerRecordUser);
		// The copy runs after generateBill, so payRes gets the trade code. The pay type is then
		// taken from the request, replacing any copied value.
		BeanUtils.copyProperties(payResAO,payRes);
		LOGGER.info("PayAndBill入参payResAO: {}", JSON.toJSONString(payResAO));
		payRes.setPayType(payReqAO.getPayType());
		return consumerRecordUser;
	}

	/**
	 * Updates the merchant's consumption totals and fills the record from the payment result and
	 * the request. It then saves the record for the user, the merchant chain and the card, in that
	 * order.
	 */
	private void generateBill(PayResAO payResAO, PayReqAO payReqAO, RecordAO consumerRecordUser) {
		merchantService.countConsumerBalance(payResAO.getCash(), payResAO.getConsumerBalance(), payReqAO.getMerchantKid(), payResAO.getGiveMoney());
		consumerRecordUser.setUserSetMealKid(payReqAO.getUserSetMealKid());
		consumerRecordUser.setType(HandTypeEnum.消费.getType());
		consumerRecordUser.setUserCardKid(payResAO.getUserKid());
		consumerRecordUser.setUserCardName(payResAO.getUserName());
		consumerRecordUser.setOperatorUserKid(payReqAO.getUserKid());
		consumerRecordUser.setOperatorUserName(payReqAO.getUserName());
		consumerRecordUser.setMerchantKid(payReqAO.getMerchantKid());
		consumerRecordUser.setMerchantName(payReqAO.getMerchantName());
		// Money is the balance spent when that is above zero, else the cash paid. For example,
		// balance 0 with cash 25 records 25, while balance 30 records 30.
		consumerRecordUser.setMoney(payResAO.getConsumerBalance().compareTo(new BigDecimal(0)) == 1 ? payResAO.getConsumerBalance() : payResAO.getCash());
		consumerRecordUser.setGiveMoney(payResAO.getGiveMoney());
		consumerRecordUser.setDiscount(payResAO.getDiscount());
		consumerRecordUser.setSpecialOffer(payResAO.getSpecialType());
		// Concatenating a null goods name gives the content "null...".
		consumerRecordUser.setContent(payReqAO.getGoodsName()+"...");
		consumerRecordUser.setState(DataStateEnum.NORMAL.getState());
		consumerRecordUser.setCreateMan(payReqAO.getUserName());
		consumerRecordUser.setSurplusMoney(payResAO.getRemainderBalance());
		consumerRecordUser.setCreateTime(new Date());
		consumerRecordUser.setLastupdateMan(payReqAO.getUserName());
		consumerRecordUser.setLastupdateTime(new Date());
		consumerRecordUser.setCash(payResAO.getCash());
		consumerRecordUser.setCode(payResAO.getCode());
		consumerRecordUser.setIntegral(payResAO.getIntegral());
		consumerRecordUser.setMac(payReqAO.getMac());
		consumerRecordUser.setwFID(payReqAO.getwFID());
		consumerRecordUser.setConsumerType(payResAO.getConsumerType());
		LOGGER.info("consumerRecordUser: "+ JSONUtils.objectJsonParse(consumerRecordUser));
		consumerRecordUserService.save(consumerRecordUser, new Date());
		TMerchant merchant = merchantService.getMerchantByKid(payReqAO.getMerchantKid());
		// When the merchant's parent is the top-merchant marker, one merchant record is saved with
		// save. Otherwise saveMerchant climbs the chain starting from the parent.
		if (JKYMerchantTypeEnum.TOP_Merchant.getType().equals(merchant.getSuperMerchantKid())) {
			consumerRecordMerchantService.save(consumerRecordUser, new Date());
		} else {
			saveMerchant(merchant.getSuperMerchantKid(), consumerRecordUser);
		}
		consumerRecordCardService.save(consumerRecordUser);
	}

	/**
	 * Saves a merchant-level copy under merchantKid, then climbs to that merchant's parent until
	 * it reaches one whose parent is the top-merchant marker. Before each climb, the record's
	 * merchant kid becomes the merchant just saved. For A under B under C under top, this saves
	 * under B with kid A, then under C with kid B.
	 */
	private void saveMerchant(String merchantKid, RecordAO consumerRecordUser) {
		consumerRecordMerchantService.saveMerchant(merchantKid, consumerRecordUser, new Date());
		TMerchant merchant = merchantService.getMerchantByKid(merchantKid);
		if (!JKYMerchantTypeEnum.TOP_Merchant.getType().equals(merchant.getSuperMerchantKid())) {
			consumerRecordUser.setMerchantKid(merchant.getKid());
			saveMerchant(merchant.getSuperMerchantKid(), consumerRecordUser);
		}
	}

	@Override
	public RechargeCheckResAO rechargeCheck(RechargeCheckReqAO rechargeCheckReqAO) throws CommonException {
		RechargeCheckResAO rechargeCheckResAO = new RechargeCheckResAO();
		String operatorKid = null;
		// With needCheck, the pay code is checked and moved to the being-recharged status, and its
		// operator kid is used. Without it, the kid of the user who owns the pay code is used.
		if (rechargeCheckReqAO.isNeedCheck()) {
			operatorKid = userService.checkAndSetTradeEnv(rechargeCheckReqAO.getPayCode(), UserPayCodeConst.CODE_STATUS_BEING_RECHARGE).getOperatorKid();
		} else {
			operatorKid = userService.getUserPayCodeByPayCode(rechargeCheckReqAO.getPayCode()).getUserKid();
		}
		rechargeCheckReqAO.setOperatorKid(operatorKid);
		rechargeCheckResAO.setOperatorKid(operatorKid);
		// A version mismatch ends the request with code 2 before any idempotency lookup. A null
		// request version throws NullPointerException here.
		if (!rechargeCheckReqAO.getVersion().equals(rechargeCheckReqAO.getMerchantInfoAO().getVersion())) {
			throw new BusinessException(2, ServerLangEnum.Member_1023);
		}
		rechargeCheckReqAO.setKid(rechargeCheckReqAO.getMerchantInfoAO().getKid());
		// Unlike checkPay, this lookup is keyed by the merchant's own kid rather than by its super
		// merchant.
		if (rechargeCheckReqAO.getRetransmissionNumber() != 0) {
			MerchantConsumerRecordAO consumerRecord = consumerRecordMerchantService.getConsumerRecord(rechargeCheckReqAO.getPayCode(), rechargeCheckReqAO.getMerchantInfoAO().getKid());

			//幂等判断
			if (consumerRecord != null) {
				//设置消费金额
				rechargeCheckResAO.setRechargeMoney(consumerRecord.getCash());
				rechargeCheckResAO.setTradeCode(consumerRecord.getKid());
				// The request is converted so the set-meal query can be rerun with the give money
				// stored on the earlier record.
				RechargeReqAO rechargeReqAO = JSONUtils.beanToBean(rechargeCheckReqAO,RechargeReqAO.class);
				UserSetMealResAO userSetMealResAO=userService.queryUserSetMeal(rechargeReqAO, consumerRecord.getGiveMoney()); //支付并充值：消费赠送钱数更改
				rechargeCheckResAO.setUserSetMealResAO(userSetMealResAO);
				rechargeCheckResAO.setIntState(JKYIntStateEnum.SUCCESS);
				rechargeCheckResAO.setMsg("支付并充值成功");

			}
		}
		// When there is no retransmission or no record is found, the response carries only the
		// operator kid.
		return rechargeCheckResAO;
	}
}
