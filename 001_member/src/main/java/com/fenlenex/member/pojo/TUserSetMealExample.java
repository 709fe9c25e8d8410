/*
 * Builds conditions on t_user_set_meal; each Criteria method forwards a column-and-operator
 * fragment with its value to the inherited add and returns a chainable Criteria.
 */
package com.fenlenex.member.pojo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Criteria for selecting, updating or deleting rows of t_user_set_meal.
 */
public class TUserSetMealExample extends BaseExample<TUserSetMealExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andIdIn(List<Integer> value) {
            return add("id in", value);
        }

        public Criteria andKidEqualTo(String value) {
            return add("kid =", value);
        }

        public Criteria andUserKidEqualTo(String value) {
            return add("user_kid =", value);
        }

        /**
         * Takes a list of user kids as one IN value, which covers several users in a single query.
         */
        public Criteria andUserKidIn(List<String> value) {
            return add("user_kid in", value);
        }

        public Criteria andMerchantKidEqualTo(String value) {
            return add("merchant_kid =", value);
        }

        /**
         * The value is a BigDecimal, the same type as TUserSetMeal.totalRecharge.
         */
        public Criteria andTotalRechargeEqualTo(BigDecimal value) {
            return add("total_recharge =", value);
        }
    }
}
