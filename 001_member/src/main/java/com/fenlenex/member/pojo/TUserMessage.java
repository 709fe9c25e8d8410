/*
 * Holds one t_user_message row as a Lombok @Data bean.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_user_message.
 */
@Data
public class TUserMessage {

    private Integer id;
    private String userKid;
    private String title;
    private String content;
    /**
     * A boxed Integer read flag; JKYMessageStateEnum supplies 0 and 1 in the same type.
     */
    private Integer isRead;
    private String type;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
