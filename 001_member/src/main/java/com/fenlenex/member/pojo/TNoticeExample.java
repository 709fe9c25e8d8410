package com.fenlenex.member.pojo;

/**
 * Criteria for selecting, updating or deleting rows of t_notice.
 */
public class TNoticeExample extends BaseExample<TNoticeExample.Criteria> {

    @Override
    protected Criteria newCriteria() {
        return new Criteria();
    }

    public static class Criteria extends BaseCriteria<Criteria> {
    }
}
