/*
 * Counter row keyed by name, holding a Long nextValue plus state and audit columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_card_id_gen.
 */
@Data
public class TCardIdGen {

    private Long id;
    private String name;
    private Long nextValue;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
