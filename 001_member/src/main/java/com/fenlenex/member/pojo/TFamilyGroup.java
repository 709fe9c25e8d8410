/*
 * Family group row: kid, name, fmSign, state and the create and last-update audit columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_family_group.
 */
@Data
public class TFamilyGroup {

    private Integer id;
    private String kid;
    private String name;
    private Long fmSign;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
