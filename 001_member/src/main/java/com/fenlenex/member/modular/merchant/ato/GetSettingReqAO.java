/*
 * Holds a merchant kid and a ProgressiveRuleEnum rule. Lombok @Data generates the accessors,
 * equals and hashCode.
 */
package com.fenlenex.member.modular.merchant.ato;

import com.fenlenex.member.em.merchant.ProgressiveRuleEnum;

import lombok.Data;

@Data
public class GetSettingReqAO {
    private String merchantKid;
    private ProgressiveRuleEnum ruleEnum;
}
