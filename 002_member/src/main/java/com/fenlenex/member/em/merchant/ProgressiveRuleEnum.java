/*
 * Three string rule codes from "0" to "2", read through getRule() rather than getType().
 */
package com.fenlenex.member.em.merchant;

/**
 * 会员等级累计规则（t_discount_level.total_type）：0 无 1 累计充值 2 积分
 */
public enum ProgressiveRuleEnum {
    无("0"),
    充值("1"),
    积分("2");

    private String rule;

    ProgressiveRuleEnum(String rule) {
        this.rule = rule;
    }

    public String getRule() {
        return rule;
    }
}
