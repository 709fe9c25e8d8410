/*
 * Shared string constants: prefixes for vendor and customer identifiers, member card configuration
 * keys, the "0"/"1" codes for valid and invalid states, and a Redis key name for pay codes.
 */
package com.fenlenex.member.utils;

public interface MemberCoreContent {

	// 运营商前缀
	public static final String VENDORSIGN = "Vendor-";
	// 客户标示
	public static final String CUSTSIGN = "Cust-";

	// 会员卡配置
	public static final String MEAL_SELECT = "select";
	// 会员卡配置
	public static final String MEAL_USE = "use";
	// 会员卡配置
	public static final String MEAL_TOP = "top";
    //有效
	public static final String VALID = "0";
	//失效
	public static final String LOSE = "1";
	//支付码key
	public static final String PAYCODE_REDIS_KEY = "PAYCODE-KEY";
}
