/*
 * WHERE criteria for t_merchant_setting on merchant, code (equal or not equal) and enable.
 */
package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_merchant_setting.
 */
public class TMerchantSettingExample extends BaseExample<TMerchantSettingExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andMerchantKidEqualTo(String value) {
            return add("merchant_kid =", value);
        }

        public Criteria andCodeEqualTo(String value) {
            return add("code =", value);
        }

        public Criteria andCodeNotEqualTo(String value) {
            // Together, merchant_kid = 'M1' and code <> 'C1' select every setting of M1 except C1.
            return add("code <>", value);
        }

        public Criteria andEnableEqualTo(Integer value) {
            // enable is an Integer, and passing null throws instead of matching unset rows.
            return add("enable =", value);
        }
    }
}
