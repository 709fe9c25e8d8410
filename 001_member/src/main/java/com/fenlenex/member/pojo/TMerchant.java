/*
 * Merchant row: login phone and pwd, names, superMerchantKid, usSign, version, prepaid and
 * consumer totals with their give parts, login time and audit columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of t_merchant.
 */
@Data
public class TMerchant {

    private Integer id;
    private String kid;
    private String merchantName;
    private String displayName;
    private String phone;
    private String pwd;
    private String superMerchantKid;
    private Long usSign;
    private Integer version;
    /**
     * The four totals are BigDecimal, which keeps the amounts as exact decimals.
     */
    private BigDecimal totalPrepaid;
    private BigDecimal totalPrepaidGive;
    private BigDecimal totalConsumer;
    private BigDecimal totalConsumerGive;
    private Date loginTime;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
