/*
 * Carries one t_set_meal row; Lombok @Data generates getters, setters, equals, hashCode and
 * toString over every field, with no checks on the values.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of t_set_meal.
 */
@Data
public class TSetMeal {

    private Integer id;
    private String kid;
    private String merchantKid;
    private String name;
    private String setMealType;
    /**
     * The generated equals compares money with BigDecimal.equals, so 5.0 and 5.00 make two rows
     * unequal.
     */
    private BigDecimal rechargeAmount;
    private BigDecimal donationAmount;
    private Integer donationExpireTime;
    private String takeChargeFee;
    private Integer grade;
    private Integer mealOrder;
    private Date mealLoseTime;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
