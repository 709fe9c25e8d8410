/*
 * Seven payment ways, each carrying an optional exchange type and a display description.
 */
package com.fenlenex.member.em.merchant;

/**
 * 消费方式。常量顺序与账单记录的 consumerType 编码 0-6 一致；
 * type 为积分兑换套餐的 setMealType（0-物品兑换 1-赠送金额），只有两种兑换方式有。
 */
public enum ConsumerTypeEnum {
    /**
     * ordinal() follows declaration order (for example, 微信 is 2), so inserting or moving a
     * constant shifts every later code.
     */
    储值金额(null, "储值"),
    现金金额(null, "现金"),
    微信(null, "微信支付"),
    支付宝(null, "支付宝"),
    商品兑换("0", "商品兑换"),
    金额兑换("1", "金额兑换"),
    自定义兑换(null, "自定义兑换");

    /**
     * type is null for five of the seven constants, and getType() passes that null on.
     */
    private String type;
    private String description;

    ConsumerTypeEnum(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
