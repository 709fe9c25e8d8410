package com.fenlenex.member.modular.billrecord.ato;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 当日账单按类型（_id 为记录 type）的金额汇总
 */
@Data
public class DayFieldSumInfoAO {

    /** 记录类型 0 消费 1 充值 */
    private Integer id;
    /** 汇总金额 */
    private BigDecimal sum;
}
