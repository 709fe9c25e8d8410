/*
 * Classifies numeric pay codes as Alipay, WeChat or the "88" type, and builds 25-character order
 * numbers whose first two characters record that type for checkRefundCode to read back. The static
 * block loads prefix lists and length limits from payCodeRule.properties once, at class load.
 * identify uses these values, and every payCode-based createOrderNo calls identify first and
 * throws BusinessException when it returns null.
 */
package com.fenlenex.member.utils;

import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.orderem.OrderPayTypeEnum;
import com.fenlenex.framework.utils.ConfigUtils;
import com.fenlenex.framework.utils.RandomUtil;
import com.fenlenex.framework.utils.RegexUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderNOUtils {

	private static final Logger LOGGER = LoggerFactory.getLogger(OrderNOUtils.class);

	// 微信支付码识别规则
	private static List<String> WX_PAYCODE_RULE = new ArrayList<String>();
	// 微信支付码识别位数
	private static int WX_PAYCODE_MIN_LENGTH = 0;
	private static int WX_PAYCODE_MAX_LENGTH = 0;

	// 支付宝识别规则
	private static List<String> ALI_PAYCODE_RULE = new ArrayList<String>();
	// 支付宝最小识别位数
	private static int ALI_PAYCODE_MIN_LENGTH = 0;
	private static int ALI_PAYCODE_MAX_LENGTH = 0;

	static {
		// If a rule list fails to load, the values read before it stay and the rest keep their
		// defaults. An empty rule list lets no code through the Alipay or WeChat check.
		try {
			// 获取微信支付码识别规则
			WX_PAYCODE_RULE = getPayCodeRule("wx.payCode.rule");
			// 微信支付码识别位数最小值
			WX_PAYCODE_MIN_LENGTH = getPayCodeLength("wx.payCode.minlength");
			// 微信支付码识别位数最大值
			WX_PAYCODE_MAX_LENGTH = getPayCodeLength("wx.payCode.maxlength");
			// 获取支付宝识别规则
			ALI_PAYCODE_RULE = getPayCodeRule("ali.payCode.rule");
			// 支付宝识别位数最小值
			ALI_PAYCODE_MIN_LENGTH = getPayCodeLength("ali.payCode.minlength");
			// 支付宝识别最大规则
			ALI_PAYCODE_MAX_LENGTH = getPayCodeLength("ali.payCode.maxlength");
		} catch (Exception e) {
			LOGGER.error("未找到支付宝微信条码规则文件");
		}

	}

	private OrderNOUtils() {
	}

	/**
	 * Values are dash-separated, so "10-11" gives ["10","11"]. Only two-character entries can
	 * match identify's prefix, and a blank value yields an empty list.
	 */
	private static List<String> getPayCodeRule(String paramName) {
		List<String> list = new ArrayList<>();
		String ruleString = ConfigUtils.getString("payCodeRule.properties", paramName);
		if (StringUtils.isNotBlank(ruleString)) {
			list = Arrays.asList(ruleString.split("-"));
		}
		return list;
	}

	private static int getPayCodeLength(String paramName) {
		try {
			return ConfigUtils.getInt("payCodeRule.properties", paramName);
		} catch (Exception e) {
			LOGGER.error(paramName + "获取支付码规则长度失败");
			// -1 as a maximum length means no code passes that length check.
			return -1;
		}
	}

	public static OrderPayTypeEnum identify(String payCode) {

		// 1. 正则校验 必须全是数字
		if (!RegexUtil.isNumber(payCode)) {
			return null;
		}
		// 2. 截取前2位 校验
		String payCodeTopSign = StringUtils.substring(payCode, 0, 2);
		// For a code shorter than two characters, substring returns the whole code.
		int length = payCode.length();
		// 是否是支付宝
		if (ALI_PAYCODE_RULE.contains(payCodeTopSign) && (length >= ALI_PAYCODE_MIN_LENGTH) && (length <= ALI_PAYCODE_MAX_LENGTH)) {
			// Alipay is tested first, so a prefix listed for both types, with a length that fits
			// both, yields ALI_PAY.
			return OrderPayTypeEnum.ALI_PAY;
		} else if (WX_PAYCODE_RULE.contains(payCodeTopSign) && (length >= WX_PAYCODE_MIN_LENGTH) && (length <= WX_PAYCODE_MAX_LENGTH)) {
			return OrderPayTypeEnum.WECHAT_PAY;
		} else if (payCode.startsWith("88")) {
			// The "88" type has no length limit and is reached only when neither configured rule
			// matched.
			return OrderPayTypeEnum.JK_PAY;
		} else {
			return null;
		}
	}

	public static String createOrderNo(Date date, String payCode) throws BusinessException {
		return createOrderNo(date, payCode, null);
	}

	public static String createOrderNo(Date date, String payCode, String prefix) throws BusinessException {
		return createOrderNo(date, payCode, prefix, StringUtils.EMPTY);
	}

	/**
	 * The layout is a type prefix ("11", "22", or "88" / the given prefix for the "88" type), then
	 * the millisecond time, then a random number. With a mac, the time is replaced by mac
	 * characters 6 to 11 plus the time without its first two digits. A WeChat order without mac is
	 * "22" + 13 time digits + up to 15 random digits = 30 characters, cut to 25. parseLong drops
	 * leading zeros, so the random part can be shorter, but the total must reach 25 or substring
	 * throws.
	 */
	public static String createOrderNo(Date date, String payCode, String prefix, String mac) throws BusinessException {
		String orderNo = StringUtils.EMPTY;
		OrderPayTypeEnum orderPayType = identify(payCode);
		if (orderPayType == null)
			throw new BusinessException("支付码识别错误，创建订单号失败");
		// 第一 支付类型前缀
		switch (orderPayType) {
		case WECHAT_PAY:
			// 微信
			orderNo += "22";
			break;
		case ALI_PAY:
			// 支付宝
			orderNo += "11";
			break;
		case JK_PAY:
			if(StringUtils.isBlank(prefix)){
			orderNo += "88";
			} else {
			orderNo += prefix;
			}
			break;
		default:
			break;
		}
		// 第二 随机
		long random = Long.parseLong(RandomUtil.getRandomString(15));
		String time = date.getTime() + "";
		if (StringUtils.isBlank(mac)) {
			orderNo += time + random;
		} else {
			// mac needs at least 12 characters.
			orderNo += mac.substring(6, 12) + time.substring(2, time.length()) + random;
		}
		return orderNo.substring(0, 25);
	}

	public static String createOrderNo(String payCode) throws BusinessException {
		return createOrderNo(new Date(), payCode, null);
	}

	/**
	 * Same layout with the fixed prefix "89" and no pay-code check.
	 */
	public static String createOrderNo() throws BusinessException {
		String orderNo = "89";
		long random = Long.parseLong(RandomUtil.getRandomString(15));
		long time = System.currentTimeMillis();
		orderNo += time + "" + random;
		return orderNo.substring(0, 25);
	}

	public static String createIntegralOrderNo(String payCode) throws BusinessException {
		// "90" replaces "88" only when the code identifies as the "88" type; Alipay and WeChat
		// codes still get "11" or "22".
		return createOrderNo(new Date(), payCode, "90");
	}
	
	public static OrderPayTypeEnum checkRefundCode(String refundCode) throws BusinessException {
		if(StringUtils.isBlank(refundCode) || refundCode.length() != 25){
			throw new BusinessException("退款码["+refundCode+"]识别错误");
		}
		OrderPayTypeEnum payType = null;
		String refundCodeTopSign = refundCode.substring(0, 2);
		// Only "11" and "22" map to a type. Any other 25-character code, including those built
		// with "88", "89" or "90", returns null rather than throwing.
		if ("11".equals(refundCodeTopSign)) {
			payType = OrderPayTypeEnum.ALI_PAY;
		}
		if ("22".equals(refundCodeTopSign)) {
			payType = OrderPayTypeEnum.WECHAT_PAY;
		}
		return payType;
	}

}
