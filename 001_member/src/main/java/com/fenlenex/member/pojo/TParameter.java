/*
 * Code and value row without a merchantKid, unlike TMerchantParameter, plus state and audit
 * columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_parameter.
 */
@Data
public class TParameter {

    private Integer id;
    private String code;
    private String value;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
