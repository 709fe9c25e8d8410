/*
 * Feedback text left by the user with userKid, plus state and audit columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_feedback.
 */
@Data
public class TFeedback {

    private Integer id;
    private String userKid;
    private String content;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
