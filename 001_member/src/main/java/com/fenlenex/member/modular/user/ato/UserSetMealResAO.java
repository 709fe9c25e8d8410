/*
 * Card balance and gift money before and after a recharge, plus the gift expiry, discount, special
 * type and grade.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 充值前后的会员卡信息
 */
@Data
public class UserSetMealResAO {

    private BigDecimal beforeBalance;
    private BigDecimal afterBalance;
    private BigDecimal beforeGiveMoney;
    private BigDecimal afterGiveMoney;
    /** 赠送金额过期时间 */
    private Date donationExpireTime;
    private String discount;
    private String specialType;
    private Integer grade;
}
