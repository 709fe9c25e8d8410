/*
 * Declares a single insert of a TFeedback record, reporting success as a boolean.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TFeedback;

public interface DFeedbackService {
    boolean insert(TFeedback tFeedback);
}
