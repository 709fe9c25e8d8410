/*
 * WHERE criteria for t_entity_card on uuid or card.
 */
package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_entity_card.
 */
public class TEntityCardExample extends BaseExample<TEntityCardExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andUuidEqualTo(String value) {
            // Each call appends to this group's AND list, and a null value throws.
            return add("uuid =", value);
        }

        public Criteria andCardEqualTo(String value) {
            return add("card =", value);
        }
    }
}
