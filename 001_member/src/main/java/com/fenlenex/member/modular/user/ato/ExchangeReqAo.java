package com.fenlenex.member.modular.user.ato;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Request to pay with points, with Lombok accessors; the Swagger annotations describe the fields,
 * and only payCode is flagged required.
 */
@Data
public class ExchangeReqAo {

    @ApiModelProperty(notes = "支付码",required = true)
    private String payCode;
    @ApiModelProperty(notes = "兑换使用积分")
    private BigDecimal integral;
    @ApiModelProperty(notes = "直接积分抵扣备注说明 必填")
    private String remark;
}
