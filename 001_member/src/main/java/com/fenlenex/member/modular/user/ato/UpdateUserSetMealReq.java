/*
 * Lombok data class holding a progressive rule, a payCode and a kid, with generated accessors and
 * both constructors.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.member.em.merchant.ProgressiveRuleEnum;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class UpdateUserSetMealReq {

    private ProgressiveRuleEnum progressiveRule;

    private String payCode;

    private String kid;
}
