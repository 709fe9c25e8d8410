package com.fenlenex.member.modular.billrecord.ato;

import lombok.Data;

/**
 * 查询用户某笔商户账单的请求参数
 */
@Data
public class UserBillDetailQueryAO {

    /** 商户编号 */
    private String merchantKid;
    /** 账单编号 */
    private String orderNo;
}
