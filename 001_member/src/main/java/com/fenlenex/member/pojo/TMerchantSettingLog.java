package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_merchant_setting_log without its large text columns (see TMerchantSettingLogWithBLOBs).
 */
@Data
public class TMerchantSettingLog {

    private Integer id;
    private String merchantKid;
    private String type;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
