/*
 * WHERE criteria for t_integral_set_meal on merchant, meal order, name, kid and lostType.
 */
package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_integral_set_meal.
 */
public class TIntegralSetMealExample extends BaseExample<TIntegralSetMealExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andMerchantKidEqualTo(String value) {
            // Every criterion here throws on null, so a caller must check optional fields before
            // adding them.
            return add("merchant_kid =", value);
        }

        public Criteria andMealOrderEqualTo(Integer value) {
            return add("meal_order =", value);
        }

        public Criteria andNameEqualTo(String value) {
            return add("name =", value);
        }

        public Criteria andKidEqualTo(String value) {
            return add("kid =", value);
        }

        public Criteria andKidNotEqualTo(String value) {
            // Joined with another condition, merchant_kid = 'M1' and kid <> 'K1' match every row
            // of M1 except K1.
            return add("kid <>", value);
        }

        public Criteria andLostTypeEqualTo(String value) {
            return add("lost_type =", value);
        }
    }
}
