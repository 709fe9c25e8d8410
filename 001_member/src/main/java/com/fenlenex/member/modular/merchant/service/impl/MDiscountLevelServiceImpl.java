/*
 * Reads a merchant's discount levels through discountLevelService and reshapes them for callers.
 * The grade 0 level is copied into a DisCountLevelAO as the point discount, and the grade of each
 * level is collected into a plain list.
 */
package com.fenlenex.member.modular.merchant.service.impl;

import com.fenlenex.framework.utils.JSONUtils;
import com.fenlenex.member.dservice.DDiscountLevelService;
import com.fenlenex.member.modular.merchant.service.MDiscountLevelService;
import com.fenlenex.member.modular.user.ato.DisCountLevelAO;
import com.fenlenex.member.pojo.TDiscountLevel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MDiscountLevelServiceImpl implements MDiscountLevelService {
    private static final Logger LOGGER = LoggerFactory.getLogger(MDiscountLevelServiceImpl.class);

    @Autowired
    private DDiscountLevelService discountLevelService;

    @Override
    public DisCountLevelAO getPointDiscountByKid(String kid) {
        // Grade 0 is the level read as the points-only discount; when a merchant has no such row,
        // the empty result below is returned.
        TDiscountLevel discountLevel = discountLevelService.getDiscountLevelByKidAndGrade(kid,0);
        if (discountLevel==null){//即标示没有积分折扣
            LOGGER.error("此商户没有设置纯积分卡信息.");
            // Returns an empty AO rather than null, so callers can read its fields without a null
            // check.
            return new DisCountLevelAO();
        }else{
            return JSONUtils.beanToBean(discountLevel, DisCountLevelAO.class);
        }
    }

    @Override
    public List<Integer> getGradesByMerchantKid(String merchantKid) {
        List<Integer> grades = new ArrayList<>();
        List<TDiscountLevel> discountLevels = discountLevelService.getDiscountLevelByMerchantKid(merchantKid);
        if (discountLevels == null || discountLevels.isEmpty()){
            return grades;
        }
        for (TDiscountLevel discountLevel:discountLevels) {
            // Grades are added in the order the lookup returns them, and duplicates are kept; null
            // or empty input yields an empty list, not null.
            grades.add(discountLevel.getGrade());
        }
        return grades;
    }

}
