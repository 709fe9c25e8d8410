/*
 * Derives display text for a member card's settings from a TUserSetMeal. A card without a positive
 * total recharge is labelled points-only; otherwise the enabled features are joined with "+".
 */
package com.fenlenex.member.utils;

import com.fenlenex.framework.em.SwitchState;
import com.fenlenex.member.pojo.TUserSetMeal;

import java.util.Objects;

import org.springframework.util.StringUtils;

public class CardUtils {

	/**
	 * 依赖: 折扣 特价 积分 现金
	 * 
	 * @param userSetMeal
	 * @return
	 */
	public static final String properties(TUserSetMeal userSetMeal) {
		// Point cards return here, so their discount, special price and cash flags are never
		// shown.
		if (isPointCard(userSetMeal))
			return "积分";
		StringBuilder properties = new StringBuilder();
		properties.append(userSetMeal.getDiscount() == null ? "" : "折扣+"); // 折扣
		properties.append(userSetMeal.getSpecialType() == null ? "" : "特价+"); // 特价
		properties.append(userSetMeal.getEnableIntegral().equalsIgnoreCase(SwitchState.不启用.getEnable()) ? "" : "积分+"); // 积分
		properties.append((Objects.nonNull(userSetMeal.getEnableCash()) && userSetMeal.getEnableCash().equals(SwitchState.启用.getState()) ? "允许现金" : "")); // 现金
		// Only a trailing "+" is stripped. With discount and points set and cash off, "折扣+积分+"
		// becomes "折扣+积分"; with cash on, the text ends in "允许现金" and nothing is cut.
		if (properties.toString().endsWith("+"))
			properties.deleteCharAt(properties.length() - 1);
		return StringUtils.isEmpty(properties.toString()) ? "" : properties.toString();
	}

	/**
	 * 是否是积分卡
	 * 
	 * @param userSetMeal
	 * @return
	 */
	public static boolean isPointCard(TUserSetMeal userSetMeal) {
		// A total recharge of zero or less counts as a point card, and a null total throws
		// NullPointerException.
		return !(userSetMeal.getTotalRecharge().doubleValue() > 0.0);  
	}
}
