/*
 * Holds one t_user_pay_code row as a Lombok @Data bean.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_user_pay_code.
 */
@Data
public class TUserPayCode {

    private Integer id;
    private String userKid;
    private String userSetMealKid;
    private String payCode;
    private String beforePayCode;
    /**
     * A boxed Integer, while JKYCodeStateEnum.getState() gives an int, so == against a null
     * codeStatus throws NullPointerException.
     */
    private Integer codeStatus;
    private Integer isLock;
    /**
     * A String, which fits the one-character code that JKYLoginTypeEnum.toString() returns.
     */
    private String loginType;
    private String mac;
    private String merchantPhone;
    private Date updateTime;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
