package com.fenlenex.member.modular.user.ato;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class DisCountLevelAO {
    private int id;

    private int grade;

    private String specialType;

    /**
     * The discount is held as a String, not a number.
     */
    private String discount;

    private String totalType;

    private BigDecimal totalVal;

}
