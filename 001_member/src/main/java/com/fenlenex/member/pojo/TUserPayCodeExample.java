/*
 * Builds conditions on t_user_pay_code columns; each Criteria method forwards a
 * column-and-operator fragment and its value to the inherited add and returns a Criteria, so
 * several conditions can chain on one query.
 */
package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_user_pay_code.
 */
public class TUserPayCodeExample extends BaseExample<TUserPayCodeExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andPayCodeEqualTo(String value) {
            return add("pay_code =", value);
        }

        /**
         * In SQL, <> is never true against NULL, so rows whose pay_code is NULL do not match.
         */
        public Criteria andPayCodeNotEqualTo(String value) {
            return add("pay_code <>", value);
        }

        /**
         * Matches before_pay_code, a separate column from pay_code.
         */
        public Criteria andBeforePayCodeEqualTo(String value) {
            return add("before_pay_code =", value);
        }

        public Criteria andMacEqualTo(String value) {
            return add("mac =", value);
        }

        public Criteria andUserKidEqualTo(String value) {
            return add("user_kid =", value);
        }

        public Criteria andLoginTypeEqualTo(String value) {
            return add("login_type =", value);
        }

        public Criteria andUserSetMealKidEqualTo(String value) {
            return add("user_set_meal_kid =", value);
        }
    }
}
