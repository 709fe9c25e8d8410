package com.fenlenex.member.modular.billrecord.ato;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 重置会员卡积分请求参数
 */
@Data
public class ResetIntegralReqAO {

    /** 会员卡编号 */
    private String cardId;
    /** 积分值 */
    private BigDecimal value;
}
