/*
 * Minimal merchant view: its kid, its name and a nullable version.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.Data;

/**
 * 商户信息
 */
@Data
public class MerchantInfoAO {

    private String kid;
    private String merchantName;
    /** 套餐版本 */
    private Integer version;
}
