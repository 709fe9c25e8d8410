package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_family_group.
 */
public class TFamilyGroupExample extends BaseExample<TFamilyGroupExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andKidEqualTo(String value) {
            return add("kid =", value);
        }
    }
}
