/*
 * A single int count, which is 0 when never set.
 */
package com.fenlenex.member.modular.user.ato;

import lombok.Data;

/**
 * 未读消息数
 */
@Data
public class HaveMessageResAo {

    private int count;
}
