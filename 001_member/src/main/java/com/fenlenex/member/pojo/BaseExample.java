package com.fenlenex.member.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the *Example classes: criteria groups joined with OR, and an ORDER BY clause.
 * The mapper XML reads oredCriteria, criteria.valid, criteria.allCriteria and each criterion.
 */
public abstract class BaseExample<C extends BaseExample.BaseCriteria<C>> {

    private String orderByClause;

    private final List<C> oredCriteria = new ArrayList<>();

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public List<C> getOredCriteria() {
        return oredCriteria;
    }

    /**
     * A new criteria group; the first one made is also added to the OR list.
     */
    public C createCriteria() {
        C criteria = newCriteria();
        if (oredCriteria.isEmpty()) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    public void or(C criteria) {
        oredCriteria.add(criteria);
    }

    protected abstract C newCriteria();

    /**
     * Conditions joined with AND.
     */
    public abstract static class BaseCriteria<C extends BaseCriteria<C>> {

        private final List<Criterion> criteria = new ArrayList<>();

        public boolean isValid() {
            return !criteria.isEmpty();
        }

        public List<Criterion> getAllCriteria() {
            return criteria;
        }

        @SuppressWarnings("unchecked")
        protected C add(String condition, Object value) {
            if (value == null) {
                throw new RuntimeException("Value for " + condition + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
            return (C) this;
        }

        public C andStateEqualTo(String value) {
            return add("state =", value);
        }
    }

    /**
     * One condition: a column with its operator, and a single value or a list (for "in").
     */
    public static class Criterion {

        private final String condition;

        private final Object value;

        Criterion(String condition, Object value) {
            this.condition = condition;
            this.value = value;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public boolean isListValue() {
            return value instanceof List;
        }
    }
}
