/*
 * Holds one t_set_meal_id_gen row as a Lombok @Data bean; id and nextValue are Long, where the
 * other tables' ids here are Integer.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_set_meal_id_gen.
 */
@Data
public class TSetMealIdGen {

    private Long id;
    private String name;
    private Long nextValue;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
