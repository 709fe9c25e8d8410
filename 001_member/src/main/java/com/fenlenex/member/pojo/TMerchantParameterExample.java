/*
 * WHERE criteria for t_merchant_parameter; merchant and code in one group select the rows with
 * that code for that merchant.
 */
package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_merchant_parameter.
 */
public class TMerchantParameterExample extends BaseExample<TMerchantParameterExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andMerchantKidEqualTo(String value) {
            // Throws on a null merchantKid.
            return add("merchant_kid =", value);
        }

        public Criteria andCodeEqualTo(String value) {
            return add("code =", value);
        }
    }
}
