/*
 * Payment data: code and device, amounts, payer, card and merchant, store and time zone, plus
 * whether to check the trade environment.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.orderem.OrderPayTypeEnum;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 消费请求：由终端的 PayReq 和付款码校验结果 PayInvalidResAO 复制而来
 */
@Data
public class PayReqAO {

    private String payCode;

    private String mac;

    /** 消费金额 */
    private BigDecimal balance;

    /** 支付的现金 */
    private BigDecimal cash;

    private String goodsName;

    private OrderPayTypeEnum payType;

    /** 星海平台标示；访问器手写为 getwFID/setwFID，与 PayReq 的属性同名 */
    private String wFID;

    private String userKid;

    private String userName;

    private String userSetMealKid;

    private String merchantKid;

    private String merchantName;

    /** 门店ID */
    private Integer storeId;

    /** 门店名称 */
    private String storeName;

    /** 交易时区 */
    private String timeZone;

    /** 是否检查交易环境（仅现金支付） */
    private boolean checkTradeEnv;

    /**
     * Lombok skips an accessor whose name matches an existing one ignoring case, so no getWFID is
     * generated and this is the only getter.
     */
    public String getwFID() {
        return wFID;
    }

    public void setwFID(String wFID) {
        this.wFID = wFID;
    }
}
