/*
 * Response item for one points-exchange package in a list. Lombok @Data generates the accessors,
 * equals, hashCode and toString, and the Swagger annotations only document the fields. Codes are
 * strings: setMealType "0" is goods exchange and "1" is gift money, and lostType "0" is valid and
 * "1" is expired.
 */
package com.fenlenex.member.modular.merchant.ato;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 积分套餐返回参数
 *
 */
@Data
public class ListIntegralSetMealItemResAO {
    @ApiModelProperty(notes = "套餐编号")
    private String kid;
    @ApiModelProperty(notes = "套餐名称",required = true)
    private String name;
    @ApiModelProperty(notes = "兑换类别 0-物品兑换 1-赠送金额")
    private String setMealType;
    @ApiModelProperty(notes = "赠送金额")
    private BigDecimal money;
    @ApiModelProperty(notes = "使用积分")
    private BigDecimal integral;
    @ApiModelProperty(notes = "兑换总数量")
    private Integer totalDegree;
    @ApiModelProperty(notes = "兑换消耗量")
    private Integer useDegree;

    /**
     * Jackson writes this as text in GMT+8, so an instant at 16:30 UTC prints as 00:30 on the next
     * day.
     */
    @ApiModelProperty(notes = "套餐失效时间")
    @JsonFormat(shape = JsonFormat.Shape.STRING,pattern = "yyyy-MM-dd HH:mm:ss" , timezone="GMT+8")
    private Date mealLoseTime;
    @ApiModelProperty(notes = "有效标志 0-有效 1-失效")
    private String lostType;
    @ApiModelProperty(notes = "商户积分兑换序号")
    private Integer mealOrder;
}
