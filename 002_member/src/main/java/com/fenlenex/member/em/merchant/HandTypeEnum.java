/*
 * Three bill operation kinds with explicit int codes and descriptions.
 */
package com.fenlenex.member.em.merchant;

/**
 * 账单记录的操作类型：0 消费 1 充值 2 积分兑换
 */
public enum HandTypeEnum {
    /**
     * The codes equal the ordinals today, but they are set explicitly, so reordering the constants
     * keeps the getType() values.
     */
    消费(0, "消费"),
    充值(1, "充值"),
    积分兑换(2, "积分兑换");

    private int type;
    private String description;

    HandTypeEnum(int type, String description) {
        this.type = type;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
