package com.fenlenex.member.modular.merchant.ato;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class MerchantLevelSettingAO {

    private String discount;//商户折扣

    private String specialType;//特权类型

    private String totalType; //累计金额 1-累计充值 2-累计消费

    /**
     * Which running total this is depends on totalType.
     */
    private BigDecimal totalVal;//累计金额

}
