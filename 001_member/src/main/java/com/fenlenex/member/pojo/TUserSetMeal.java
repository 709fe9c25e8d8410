/*
 * Holds one t_user_set_meal row as a Lombok @Data bean.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of t_user_set_meal.
 */
@Data
public class TUserSetMeal {

    private Integer id;
    private String kid;
    private String userKid;
    private String merchantKid;
    private String merchantName;
    /**
     * Money and point values use BigDecimal; the generated equals compares them with
     * BigDecimal.equals, so a balance of 10.0 and one of 10.00 make two objects unequal.
     */
    private BigDecimal balance;
    private BigDecimal giveMoney;
    private Date giveMoneyTime;
    private String chargingRate;
    private String discount;
    private String specialType;
    private Integer grade;
    private BigDecimal integral;
    private BigDecimal totalIntegral;
    private BigDecimal totalRecharge;
    private BigDecimal totalConsumer;
    /**
     * enableIntegral is a String, while enableCash and enableBlend are Integer.
     */
    private String enableIntegral;
    private Integer enableCash;
    private Integer enableBlend;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
