/*
 * Physical card row: card, uuid, binded, cdSign, consumeCount and secretKey, with state and audit
 * columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_entity_card.
 */
@Data
public class TEntityCard {

    private Integer id;
    private String card;
    private String uuid;
    private Integer binded;
    private Long cdSign;
    private Long consumeCount;
    private String secretKey;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
