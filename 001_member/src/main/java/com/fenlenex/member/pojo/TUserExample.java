/*
 * Builds conditions on t_user by account, user_kid or union_id; each Criteria method passes its
 * column-and-operator fragment with the value to the inherited add and returns a Criteria for
 * chaining.
 */
package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_user.
 */
public class TUserExample extends BaseExample<TUserExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andAccountEqualTo(String value) {
            return add("account =", value);
        }

        public Criteria andUserKidEqualTo(String value) {
            return add("user_kid =", value);
        }

        public Criteria andUnionIdEqualTo(String value) {
            return add("union_id =", value);
        }
    }
}
