/*
 * Two string codes, "0" and "1", of the same type as TSetMeal.setMealType, so they compare
 * directly.
 */
package com.fenlenex.member.em.merchant;

/**
 * 套餐类型（t_set_meal.set_meal_type）
 */
public enum JKYSetMealTypeEnum {
    充值("0"),
    积分兑换("1");

    private String type;

    JKYSetMealTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
