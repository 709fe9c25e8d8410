/*
 * Recharge request object whose accessors, equals, hashCode and toString come from Lombok's @Data;
 * the Swagger annotations only describe the API and do not enforce the required flags at runtime.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.orderem.OrderPayTypeEnum;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class H5RechargeReqAO {

    //商户唯一标识
    @ApiModelProperty(notes = "商户唯一标识", required = true)
    private String merchantKid;

    //用户唯一标识
    @ApiModelProperty(notes = "用户唯一标识", required = true)
    private String userKid;

    /**
     * Unlike the other fields, this one is not marked required, so callers may leave it null.
     */
    @ApiModelProperty(notes = "支付码")
    private String payCode;

    //商户套餐次序
    @ApiModelProperty(notes = "商户套餐次序", required = true)
    private Integer mealOrder;

    //充值的金额
    @ApiModelProperty(notes = "充值的金额", required = true)
    private BigDecimal cash;

    //支付类型 1-支付宝 2-微信 3-现金
    @ApiModelProperty(notes = "支付类型 1-支付宝 2-微信 3-现金", required = true)
    private OrderPayTypeEnum payType;
	
}
