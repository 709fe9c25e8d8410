package com.fenlenex.member.modular.billrecord.ato;

import lombok.Data;

/**
 * 会员卡积分开关请求参数
 */
@Data
public class ResetEnableIntegralReqAO {

    /** 会员卡编号 */
    private String cardId;
    /** 是否启用积分 */
    private Boolean enabled;
}
