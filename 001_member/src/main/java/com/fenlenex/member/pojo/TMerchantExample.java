/*
 * WHERE criteria for t_merchant on phone, kid, superMerchantKid and the two prepaid totals.
 */
package com.fenlenex.member.pojo;

import java.math.BigDecimal;

/**
 * Criteria for selecting, updating or deleting rows of t_merchant.
 */
public class TMerchantExample extends BaseExample<TMerchantExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andPhoneEqualTo(String value) {
            return add("phone =", value);
        }

        public Criteria andKidEqualTo(String value) {
            return add("kid =", value);
        }

        public Criteria andSuperMerchantKidEqualTo(String value) {
            // Selects merchants whose superMerchantKid equals the given kid.
            return add("super_merchant_kid =", value);
        }

        public Criteria andTotalPrepaidEqualTo(BigDecimal value) {
            // Exact match on a stored total: new BigDecimal("100.00") adds the condition
            // total_prepaid = 100.00.
            return add("total_prepaid =", value);
        }

        public Criteria andTotalPrepaidGiveEqualTo(BigDecimal value) {
            return add("total_prepaid_give =", value);
        }
    }
}
