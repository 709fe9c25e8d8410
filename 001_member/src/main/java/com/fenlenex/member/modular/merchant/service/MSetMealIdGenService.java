package com.fenlenex.member.modular.merchant.service;

/**
 * 套餐id生成器
 */
public interface MSetMealIdGenService {

    /**
     * 套餐id
     */
    String nextSetMealId();

    /**
     * 积分套餐id
     */
    String nextIntegralSetMealId();

}
