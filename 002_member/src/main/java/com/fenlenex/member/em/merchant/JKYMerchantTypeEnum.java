/*
 * Holds one constant, TOP_Merchant, with the string code "0", read through getType().
 */
package com.fenlenex.member.em.merchant;

/**
 * 商户类型：总店的上级商户编号为 "0"
 */
public enum JKYMerchantTypeEnum {
    TOP_Merchant("0");

    private String type;

    JKYMerchantTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
