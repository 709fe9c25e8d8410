/*
 * Two states with primitive int codes, while TUser.free is a nullable Integer.
 */
package com.fenlenex.member.em.user;

/**
 * 免密支付状态（t_user.free），新用户默认 1 开启
 */
public enum JKYFreePayStateEnum {
    不开启(0),
    开启(1);

    private int state;

    JKYFreePayStateEnum(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
