/*
 * Holds one t_user_entity_card row, pairing a card string with a userKid, as a Lombok @Data bean.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_user_entity_card.
 */
@Data
public class TUserEntityCard {

    private Integer id;
    private String card;
    private String userKid;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
