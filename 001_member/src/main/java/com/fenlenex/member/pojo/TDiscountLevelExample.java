/*
 * WHERE criteria for t_discount_level by merchant and grade; calling both on one group joins them
 * with AND.
 */
package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_discount_level.
 */
public class TDiscountLevelExample extends BaseExample<TDiscountLevelExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andMerchantKidEqualTo(String value) {
            return add("merchant_kid =", value);
        }

        public Criteria andGradeEqualTo(Integer value) {
            // Takes an Integer, so a null grade throws instead of matching rows where grade is
            // NULL.
            return add("grade =", value);
        }
    }
}
