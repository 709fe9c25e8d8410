/*
 * One parameter, 积分倍数, whose code and default value are both the string "1"; the value is text,
 * not a number.
 */
package com.fenlenex.member.em.merchant;

/**
 * 商户参数：编码与默认值
 */
public enum JKYMerchantParameterEnum {
    积分倍数("1", "1");

    private String code;
    private String value;

    JKYMerchantParameterEnum(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
