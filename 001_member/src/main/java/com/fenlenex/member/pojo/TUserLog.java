package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_user_log without its large text columns (see TUserLogWithBLOBs).
 */
@Data
public class TUserLog {

    private Integer id;
    private String userKid;
    private String type;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
