package com.fenlenex.member.modular.billrecord.ato;

import lombok.Data;

import java.util.List;

/**
 * 导出商户选中账单的请求参数
 */
@Data
public class MerchantCheckedAO {

    /** 选中的账单编号 */
    private List<String> kids;
    /** 商户编号 */
    private String merchantKid;
    /** 月份 yyyyMM */
    private String month;
    /** 操作类型，逗号分隔 */
    private String types;
    /** 消费方式，逗号分隔 */
    private String consumerTypes;
}
