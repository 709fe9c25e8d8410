/*
 * One discount grade of a merchant: discount and special type, a total type and total value, plus
 * state and audit columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of t_discount_level.
 */
@Data
public class TDiscountLevel {

    private Integer id;
    private String merchantKid;
    private Integer grade;
    private String discount;
    private String specialType;
    private String totalType;
    private BigDecimal totalVal;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
