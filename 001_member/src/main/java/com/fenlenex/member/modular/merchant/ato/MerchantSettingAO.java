package com.fenlenex.member.modular.merchant.ato;

import lombok.Data;

/**
 * 商户功能配置项
 */
@Data
public class MerchantSettingAO {

    /** 配置编码 */
    private int code;
    /** 是否启用 1 启用 0 不启用 */
    private int enable;
}
