/*
 * Builds WHERE criteria for t_advertising_audit; it offers only merchant_kid equality.
 */
package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_advertising_audit.
 */
public class TAdvertisingAuditExample extends BaseExample<TAdvertisingAuditExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andMerchantKidEqualTo(String value) {
            // A null value throws in add before any query runs.
            return add("merchant_kid =", value);
        }
    }
}
