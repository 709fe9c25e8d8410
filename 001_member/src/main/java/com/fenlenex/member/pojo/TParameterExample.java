package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_parameter.
 */
public class TParameterExample extends BaseExample<TParameterExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
        public Criteria andCodeEqualTo(String value) {
            return add("code =", value);
        }
    }
}
