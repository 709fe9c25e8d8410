/*
 * Login input covering pay code, card, mobile and merchant details plus flags for the enabled
 * payment methods; Lombok adds accessors and both constructors.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LoginReqAO {

    private char loginType;
	
	private char model;
	
	private String payCode;
	
	private String barCodePrefix;
	
	private String payPwd;
	
	private String userSetMealKid;
	
	private String cardKid;
	
	private String entityCardKid;
	
	private String mobile;
	
	private Integer number;
	
	private String merchantKid;
	
	private String merchantName;
	
	private String merchantMobile;
	
	private String mac;

	//启用现金
	private Boolean enableCash;

	//启用聚合支付
	private Boolean enableBlend;

	//启用积分抵扣
	private Boolean enableIntegral;

	//启用功能支付
	private Boolean enableFuncation;

	/**
	 * The all-args constructor takes fields in declaration order, so reordering fields changes its
	 * signature.
	 */
	private PointSetMealInfoAO pointSetMealInfoAO;
}
