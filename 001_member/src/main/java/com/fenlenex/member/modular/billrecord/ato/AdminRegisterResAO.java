package com.fenlenex.member.modular.billrecord.ato;

import lombok.Data;

/**
 * 商户注册结果：state 1 成功 0 失败，msg 失败原因
 */
@Data
public class AdminRegisterResAO {

    private int state;
    private String msg;
}
