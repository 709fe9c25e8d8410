/*
 * Holds one t_user_set_meal_log row as a Lombok @Data bean, keeping beforeJson and nowJson as raw
 * strings for one userSetMealKid.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_user_set_meal_log.
 */
@Data
public class TUserSetMealLog {

    private Integer id;
    private String userKid;
    private String userSetMealKid;
    private String beforeJson;
    private String nowJson;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
