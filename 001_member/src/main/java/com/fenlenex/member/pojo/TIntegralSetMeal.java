/*
 * Points package row: money and integral amounts, total and used counts, lose time and lostType,
 * display order, state and audit columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of t_integral_set_meal.
 */
@Data
public class TIntegralSetMeal {

    private Integer id;
    private String kid;
    private String merchantKid;
    private String name;
    private String setMealType;
    private BigDecimal money;
    private BigDecimal integral;
    private Integer totalDegree;
    /**
     * useDegree and totalDegree are both Integer, so either one may be null.
     */
    private Integer useDegree;
    private Date mealLoseTime;
    private String lostType;
    private Integer mealOrder;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
