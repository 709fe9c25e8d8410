/*
 * Serializable list row for recharge packages. Lombok supplies the accessors, a no-arg constructor
 * and an all-args constructor. The all-args parameters follow field order, with name before kid,
 * so reordering or adding fields changes every all-args call.
 */
package com.fenlenex.member.modular.merchant.ato;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ListSetMealItemResAO implements Serializable {
    private String name;
    private String kid;

    private String setMealType;

    private BigDecimal rechargeAmount;

    private BigDecimal donationAmount;

    @JsonFormat(shape = JsonFormat.Shape.STRING,pattern = "yyyy-MM-dd HH:mm:ss" , timezone="GMT+8")
    private Integer donationExpireTime;

    @JsonFormat(shape = JsonFormat.Shape.STRING,pattern = "yyyy-MM-dd HH:mm:ss" , timezone="GMT+8")
    private Date mealLoseTime;

    private Integer grade;
    private String takeChargeFee;

}
