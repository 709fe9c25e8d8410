/*
 * Recharge package sent to clients: pay and gift amounts, gift expiry, fee, grade, order and lose
 * time.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 充值套餐
 */
@Data
public class SetMealResAO {

    private String kid;
    private String merchantKid;
    private String name;
    private String setMealType;
    /**
     * BigDecimal keeps money amounts as exact decimals.
     */
    private BigDecimal rechargeAmount;
    private BigDecimal donationAmount;
    private Integer donationExpireTime;
    private String takeChargeFee;
    private Integer grade;
    private Integer mealOrder;
    private Date mealLoseTime;
}
