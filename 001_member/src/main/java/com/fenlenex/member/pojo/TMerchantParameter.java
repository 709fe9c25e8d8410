/*
 * Per-merchant setting row holding a code and a text value, plus state and audit columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_merchant_parameter.
 */
@Data
public class TMerchantParameter {

    private Integer id;
    private String merchantKid;
    private String code;
    private String value;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
