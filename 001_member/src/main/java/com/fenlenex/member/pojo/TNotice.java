/*
 * Notice row with title, content, state and the create and last-update audit columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_notice.
 */
@Data
public class TNotice {

    private Integer id;
    private String title;
    private String content;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
