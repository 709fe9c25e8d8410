/*
 * Holds one t_user_merchant_log row as a Lombok @Data bean; operateType and detailType are
 * Strings, so their codes compare as text.
 */
package com.fenlenex.member.pojo;

import lombok.Data;

import java.util.Date;

/**
 * A row of t_user_merchant_log.
 */
@Data
public class TUserMerchantLog {

    private Integer id;
    private String userKid;
    private String operateType;
    private String detailType;
    private String detailData;
    private String detailRemark;
    private String state;
    private String createMan;
    private Date createTime;
    private String lastupdateMan;
    private Date lastupdateTime;
}
