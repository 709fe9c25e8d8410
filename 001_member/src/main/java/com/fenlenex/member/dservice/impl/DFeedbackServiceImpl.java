/*
 * Saves feedback entries through TFeedbackMapper; insert reports true when at least one row was
 * written.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.member.dservice.DFeedbackService;
import com.fenlenex.member.mapper.TFeedbackMapper;
import com.fenlenex.member.pojo.TFeedback;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DFeedbackServiceImpl implements DFeedbackService {

    @Autowired
    private TFeedbackMapper feedbackMapper;

    @Override
    public boolean insert(TFeedback feedback) {
        return feedbackMapper.insert(feedback) > 0;
    }
}
