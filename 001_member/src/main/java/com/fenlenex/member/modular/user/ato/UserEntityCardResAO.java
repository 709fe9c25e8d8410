/*
 * One bound physical card with its creation time and its state as text.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.Data;

import java.util.Date;

/**
 * 用户绑定的实体卡
 */
@Data
public class UserEntityCardResAO {

    /** 实体卡号 */
    private String cardKid;
    private Date createTime;
    private String state;
}
