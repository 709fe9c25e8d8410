/*
 * Reads and writes merchants' discount levels through TDiscountLevelMapper. Lookups filter by
 * merchant kid, or kid plus grade, and by normal state. Batch writes succeed only when the
 * mapper's count equals the list size. Delete and update by merchant kid apply to every row of
 * that merchant, whatever its state.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.dservice.DDiscountLevelService;
import com.fenlenex.member.mapper.TDiscountLevelMapper;
import com.fenlenex.member.pojo.TDiscountLevel;
import com.fenlenex.member.pojo.TDiscountLevelExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DDiscountLevelServiceImpl implements DDiscountLevelService {

    @Autowired
    private TDiscountLevelMapper discountLevelMapper;

    @Override
    public TDiscountLevel getDiscountLevelByKidAndGrade(String merchantKid, int discountGrade) {
        TDiscountLevelExample example = new TDiscountLevelExample();
        example.createCriteria().andMerchantKidEqualTo(merchantKid).andGradeEqualTo(discountGrade)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TDiscountLevel> tDiscountLevels = discountLevelMapper
                .selectByExample(example);

        // Only the first matching level is returned; null when none matched.
        if (tDiscountLevels != null && !tDiscountLevels.isEmpty()) {
            return tDiscountLevels.get(0);
        }
        return null;
    }

    @Override
    public boolean batchInsert(List<TDiscountLevel> discountLevels) {
        // For example, three levels passed and three rows reported gives true, while two reported
        // gives false. The list must not be null, since size() is called on it.
        return discountLevelMapper.batchInsert(discountLevels) == discountLevels.size();
    }

    @Override
    public List<TDiscountLevel> getDiscountLevelByMerchantKid(String merchantKid) {
        TDiscountLevelExample example = new TDiscountLevelExample();
        example.createCriteria().andMerchantKidEqualTo(merchantKid)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        return discountLevelMapper.selectByExample(example);
    }

    @Override
    public boolean batchUpdate(List<TDiscountLevel> levels) {
        // Same rule as batchInsert: success means the mapper count equals levels.size().
        return discountLevelMapper.batchUpdate(levels) == levels.size();
    }

    @Override
    public boolean delMerchantByKid(String kid) {
        TDiscountLevelExample example = new TDiscountLevelExample();
        // There is no state condition, so rows of any state for this merchant are deleted; true if
        // at least one was.
        example.createCriteria().andMerchantKidEqualTo(kid);
        return discountLevelMapper.deleteByExample(example) > 0;
    }

    @Override
    public boolean updateByKid(TDiscountLevel discountLevel) {
        TDiscountLevelExample example = new TDiscountLevelExample();
        example.createCriteria().andMerchantKidEqualTo(discountLevel.getMerchantKid());

        // The selective update writes only the non-null fields of discountLevel onto every row of
        // the merchant. Fields such as grade should stay null unless all levels are meant to get
        // the same value.
        return discountLevelMapper.updateByExampleSelective(discountLevel, example) > 0;
    }

}
