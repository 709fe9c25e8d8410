/*
 * Holds one t_user row as a Lombok @Data bean; every field is a nullable reference type.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_user.
 */
@Data
public class TUser {

    private Integer id;
    private String userKid;
    private String account;
    private String name;
    private String picture;
    private String payPwd;
    /**
     * An Integer, so comparing it with == to an int code unboxes it and throws
     * NullPointerException when it is null.
     */
    private Integer free;
    private String openId;
    private String unionId;
    private Long usSign;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
