package com.fenlenex.member.modular.user.ato;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 按积分创建的会员卡信息
 */
@Data
public class PointSetMealInfoAO {

    /** 锁客代金卷抵用积分 */
    private BigDecimal integral;
}
