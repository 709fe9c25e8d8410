package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TDiscountLevel;

import java.util.List;

/**
 * Discount levels belong to a merchant kid, and lv picks one level within that merchant. Deletion
 * and list lookups act on every level of the merchant.
 */
public interface DDiscountLevelService {

    /**
     * 根据酒楼id和等级查询修
     * @param merchantKid
     * @param lv
     * @return
     */
    TDiscountLevel getDiscountLevelByKidAndGrade(String merchantKid , int lv);

    /**
     * 批量插入
     * @param tDiscountLevelList
     * @return
     */
    boolean batchInsert(List<TDiscountLevel> tDiscountLevelList);

    /**
     * 根据酒楼id查询
     * @param merchantKid
     * @return
     */
    List<TDiscountLevel> getDiscountLevelByMerchantKid(String merchantKid);

    /**
     * 批量修改
     * @param tDiscountLevelList
     * @return
     */
    boolean batchUpdate(List<TDiscountLevel> tDiscountLevelList);

    /**
     * 删除
     * @param merchantKid
     * @return
     */
    boolean delMerchantByKid(String merchantKid);

    /**
     * 修改
     * @param tDiscountLevel
     * @return
     */
    boolean updateByKid(TDiscountLevel tDiscountLevel);

}
