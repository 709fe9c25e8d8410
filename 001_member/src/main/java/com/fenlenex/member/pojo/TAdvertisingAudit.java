/*
 * Audit row for an advertisement: reply, type and state beside copies of the merchant, phone and
 * picture.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_advertising_audit.
 */
@Data
public class TAdvertisingAudit {

    private Integer id;
    /**
     * Matches the advertisingKid column of TAdvertising.
     */
    private String advertisingKid;
    private String auditReply;
    private String merchantKid;
    private String merchantName;
    private String merchantPhone;
    private String picture;
    private String type;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
