/*
 * Six feature switches with string codes. No constant has "4", so codes and ordinals differ from
 * 允许现场交易 on (ordinal 4, code "5").
 */
package com.fenlenex.member.em.merchant;

/**
 * 商户功能配置编码（t_merchant_setting.code，注册时初始化 0-6）
 */
public enum JKYMerchantSettingTypeEnum {
    积分("0"),
    充送("1"),
    折扣特价("2"),
    折扣特价允许降级("3"),
    允许现场交易("5"),
    允许混合消费("6");

    private String type;

    JKYMerchantSettingTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
