/*
 * Holds one t_user_family_group row as a Lombok @Data bean.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_user_family_group.
 */
@Data
public class TUserFamilyGroup {

    private Integer id;
    private String userKid;
    private String familyGroupKid;
    /**
     * A boxed Integer code, the same type that JKYFamilyTypeEnum.getType() returns.
     */
    private Integer type;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
