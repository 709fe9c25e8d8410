/*
 * Builds conditions on t_user_entity_card by user_kid or card: each method passes its column
 * fragment and value to the inherited add and returns a chainable Criteria.
 */
package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_user_entity_card.
 */
public class TUserEntityCardExample extends BaseExample<TUserEntityCardExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andUserKidEqualTo(String value) {
            return add("user_kid =", value);
        }

        public Criteria andCardEqualTo(String value) {
            return add("card =", value);
        }
    }
}
