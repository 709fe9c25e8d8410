/*
 * One bill entry: the card, operator and merchant it involves, each as a kid with a name, plus the
 * amounts and the creation time.
 */
package com.fenlenex.member.modular.billrecord.ato;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 用户账单
 */
@Data
public class UserRecordResAO {

    /** 账单编号 */
    private String kid;
    /** 会员卡编号 */
    private String userSetMealKid;
    /** 操作类型 0 消费 1 充值 2 积分兑换 */
    private int type;
    /**
     * Each party is held as a kid paired with its display name.
     */
    private String userCardKid;
    private String userCardName;
    private String operatorUserKid;
    private String operatorUserName;
    private String merchantKid;
    private String merchantName;
    /** 交易金额 */
    private BigDecimal money;
    /** 剩余金额 */
    private BigDecimal surplusMoney;
    /** 赠送金额 */
    private BigDecimal giveMoney;
    /** 现金 */
    private BigDecimal cash;
    /** 积分 */
    private BigDecimal integral;
    /**
     * discount and specialOffer are plain text, not numbers.
     */
    private String discount;
    private String specialOffer;
    private String content;
    /** 消费方式 */
    private String consumerType;
    private String code;
    private Date createTime;
}
