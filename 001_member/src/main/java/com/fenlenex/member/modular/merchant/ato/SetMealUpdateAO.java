/*
 * Holds the fields a caller sends to change an existing recharge set meal, and
 * MSetMealService.update takes it; Lombok generates the accessors, equals, hashCode and toString.
 */
package com.fenlenex.member.modular.merchant.ato;

import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;

@ToString
@Data
public class SetMealUpdateAO {

    /** 业务唯一标识符 */
    private String kid;
    /** 商户号 */
    private String merchantKid;
    /** 充值套餐名称 */
    private String name;
    /** 充值金额 */
    private BigDecimal rechargeAmount;
    /** 赠送金额 */
    private BigDecimal donationAmount;
    /** 对应等级 */
    private Integer grade;
    /** 当前套餐加收费用 */
    private String takeChargeFee;
    /** 赠送金额有效时长 */
    private Integer donationExpireTime;


}
