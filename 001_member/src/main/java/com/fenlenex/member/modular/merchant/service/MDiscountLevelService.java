/*
 * Declares discount level lookups for one merchant: a single point-based discount level, and the
 * list of that merchant's grade numbers.
 */
package com.fenlenex.member.modular.merchant.service;

import com.fenlenex.member.modular.user.ato.DisCountLevelAO;

import java.util.List;

/**
 * 折扣等级表，一个商户对应多个等级
 */
public interface MDiscountLevelService {

    /**
     * 查询给定商户的移动支付折扣等级，根据消费积分和商户号
     * @param merchantKid 商户号
     */
    DisCountLevelAO getPointDiscountByKid(String merchantKid);

    List<Integer> getGradesByMerchantKid(String merchantKid);
}
