/*
 * Builds conditions on t_user_message by a list of ids, user_kid or is_read; each method forwards
 * its column fragment and value to the inherited add and returns a chainable Criteria.
 */
package com.fenlenex.member.pojo;

import java.util.List;

/**
 * Criteria for selecting, updating or deleting rows of t_user_message.
 */
public class TUserMessageExample extends BaseExample<TUserMessageExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        /**
         * Takes the whole list as one value for an IN condition.
         */
        public Criteria andIdIn(List<Integer> value) {
            return add("id in", value);
        }

        public Criteria andUserKidEqualTo(String value) {
            return add("user_kid =", value);
        }

        public Criteria andIsReadEqualTo(Integer value) {
            return add("is_read =", value);
        }
    }
}
