/*
 * Pairs a merchant kid with a primitive int enable flag, which is 0 when it is never set.
 */
package com.fenlenex.member.modular.merchant.ato;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class IntegralStatusReqAO {
    private String merchantKid;
    private int enable;
}
