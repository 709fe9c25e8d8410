/*
 * Holds the shared update parameters that MUserService.getUserSetMealParam returns. Lombok @Data
 * generates the accessors, equals and toString.
 */
package com.fenlenex.member.modular.user.entity;

import lombok.Data;

@Data
public class UpdateMealParamEntity {
    //等级
    private Integer grade;
    //SpecialTypeEnum
    private String specialType;
    //折扣
    private String discount;
    private String enableIntegral ;
    private Integer enableCash ;
    private Integer enableBlend ;
}
