package com.fenlenex.member.pojo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A row of t_merchant_setting_log with its large text columns.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TMerchantSettingLogWithBLOBs extends TMerchantSettingLog {

    private String beforeJson;
    private String nowJson;
}
