/*
 * Request body for adding an integral exchange set meal. Swagger hides merchantKid and marks name,
 * setMealType and integral as required. That marking is documentation only, since nothing here
 * validates the fields.
 */
package com.fenlenex.member.modular.merchant.ato;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;

@Data
@ApiModel("添加积分兑换套餐")
public class IntegralSetMealReqAO {
    @ApiModelProperty(notes = " 商户kid",hidden = true)
    private String merchantKid;
    @ApiModelProperty(notes = "套餐名称",required = true)
    private String name;
    @ApiModelProperty(notes = "兑换类别 0-物品兑换 1-赠送金额",required = true)
    private String setMealType;
    @ApiModelProperty(notes = "类别 赠送金额，必填")
    private BigDecimal money;
    @ApiModelProperty(notes = "使用积分",required = true)
    private BigDecimal integral;
    @ApiModelProperty(notes = "兑换总数量,不填写99999")
    private Integer totalDegree;
    /**
     * Kept as a plain string documented as YYYY-MM-DD; nothing in this class parses it.
     */
    @ApiModelProperty(notes = "套餐截至 YYYY-MM-DD")
    private String mealLoseTime;
}
