/*
 * Builds conditions on t_user_family_group by user_kid and family_group_kid; each method forwards
 * a column fragment and its value to the inherited add and returns a chainable Criteria.
 */
package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_user_family_group.
 */
public class TUserFamilyGroupExample extends BaseExample<TUserFamilyGroupExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andUserKidEqualTo(String value) {
            return add("user_kid =", value);
        }

        public Criteria andFamilyGroupKidEqualTo(String value) {
            return add("family_group_kid =", value);
        }
    }
}
