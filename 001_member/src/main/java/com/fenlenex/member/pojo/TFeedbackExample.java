package com.fenlenex.member.pojo;

/**
 * Named only in TFeedbackMapper's signatures: no statement on t_feedback that is called takes criteria.
 */
public class TFeedbackExample {
}
