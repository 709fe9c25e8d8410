/*
 * WHERE criteria for t_advertising on merchant_kid, against one value or a list.
 */
package com.fenlenex.member.pojo;

import java.util.List;

/**
 * Criteria for selecting, updating or deleting rows of t_advertising.
 */
public class TAdvertisingExample extends BaseExample<TAdvertisingExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andMerchantKidEqualTo(String value) {
            return add("merchant_kid =", value);
        }

        public Criteria andMerchantKidIn(List<String> value) {
            // A List makes Criterion.isListValue true, which selects the list form meant for in; a
            // null list throws.
            return add("merchant_kid in", value);
        }
    }
}
