/*
 * Per-merchant switch row: a code and an Integer enable, plus audit columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_merchant_setting.
 */
@Data
public class TMerchantSetting {

    private Integer id;
    private String merchantKid;
    private String code;
    /**
     * Nullable Integer; the matching field in MerchantSettingAO is an int.
     */
    private Integer enable;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
