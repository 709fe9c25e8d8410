package com.fenlenex.member.modular.user.ato;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * nt_user_set_meal_view 查询（商家用）
 */
@Data
public class UserSetMealViewReqAO {

    //流水号
    private Integer id;

    //nt_user_set_meal的id
    private String kid;
    //用户开卡之后ID
    private String userKid;
    //商户ID
    private String merchantKid;
    //充值方案名称
    private String displayName;
    //商户名称
    private String merchantName;
    //储值方案特殊类型（1：会员方案， 2：自定义方案， 3：默认方案）
    private String specialType;
    //折扣
    private String discount;
    //会员等级
    private Integer grade;
    //是否启用返现（0:不启用，1:启用）
    private Integer enableCash;


    //储值方案余额
    private BigDecimal balance;
    //充值赠送金额（累计）
    private BigDecimal giveMoney;
    //上次赠送时间
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date giveMoneyTime;
    //是否会员扣费
    private String chargingRate;
    //累计充值
    private BigDecimal totalRecharge;
    //累计消费
    private BigDecimal totalConsumer;
    //会员积分
    private BigDecimal integral;
    //累计会员积分
    private BigDecimal totalIntegral;
    //是否启用积分 0：不启用, 1 启用
    private String enableIntegral;
    //是否商家储值解绑 0:别用, 1启用
    private Integer enableBlend;



}
