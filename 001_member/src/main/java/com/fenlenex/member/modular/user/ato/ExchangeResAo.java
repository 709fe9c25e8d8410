package com.fenlenex.member.modular.user.ato;

import com.fenlenex.member.em.merchant.ConsumerTypeEnum;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class ExchangeResAo {

    private ConsumerTypeEnum exchangeType;

    private  String  userKid;

    private  String userCardKid;

    private String userSetMealKid;

    private BigDecimal integral;

    /**
     * These are plain fields. Nothing here computes afterIntegral from beforeIntegral and
     * integral, so callers must set both.
     */
    private BigDecimal beforeIntegral;
    private BigDecimal afterIntegral;

    private String content;

    private String beforeJson;
    private String nowJson;

    /**
     * subsidy  补贴
     */

    private BigDecimal giveMoney;

    private BigDecimal afterBalance;

}
