/*
 * Update counterpart of the add request. kid identifies the set meal to change, and no field is
 * marked required, so any of them may arrive null. merchantKid stays hidden from the Swagger docs.
 */
package com.fenlenex.member.modular.merchant.ato;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class IntegralSetMealUpdateReqAO {
    @ApiModelProperty(notes = "商户KID",hidden = true)
    private String merchantKid;
    @ApiModelProperty(notes = "套餐标识")
    private String kid;
    @ApiModelProperty(notes = "套餐名称")
    private String name;
    @ApiModelProperty(notes = "兑换类别 0-物品兑换 1-赠送金额")
    private String setMealType;
    @ApiModelProperty(notes = "类别 赠送金额，必填")
    private BigDecimal money;
    @ApiModelProperty(notes = "使用积分")
    private BigDecimal integral;
    @ApiModelProperty(notes = "兑换总数量,不填写99999")
    private Integer totalDegree;
    @ApiModelProperty(notes = "套餐截至")
    private String mealLoseTime;
}
