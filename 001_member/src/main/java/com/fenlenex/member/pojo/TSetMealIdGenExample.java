package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_set_meal_id_gen.
 */
public class TSetMealIdGenExample extends BaseExample<TSetMealIdGenExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andNameEqualTo(String value) {
            return add("name =", value);
        }
    }
}
