/*
 * One advertisement row: merchant, phone, picture and state, with the create and last-update audit
 * columns.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_advertising.
 */
@Data
public class TAdvertising {

    private Integer id;
    /**
     * Matches the advertisingKid column of TAdvertisingAudit.
     */
    private String advertisingKid;
    private String merchantKid;
    private String merchantName;
    private String merchantPhone;
    private String picture;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
