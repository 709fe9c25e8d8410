/*
 * Three log kinds, each carrying a one-character string code from "0" to "2".
 */
package com.fenlenex.member.em.merchant;

/**
 * 商户配置变更日志类型
 */
public enum JKYLogTypeEnum {
    参数配置变更("0"),
    充送套餐变更("1"),
    积分兑换变更("2");

    private String type;

    JKYLogTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
