// Stand-in for the maker's message service: a verification code issued for an account and a purpose.
package com.fenlenex.message.domain;

import lombok.Data;

import java.util.Date;

@Data
public class MessageCode {

    private String account;

    private String msgId;

    private String msgCode;

    private Date expireTime;
}
