/*
 * Reads and writes merchant parameters, each row identified by merchant kid plus a parameter code.
 * Reads filter to the normal state. The typed lookup takes its code from a
 * JKYMerchantParameterEnum, while the update takes merchant kid and code from the entity being
 * written.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.dservice.DMerchantParameterService;
import com.fenlenex.member.em.merchant.JKYMerchantParameterEnum;
import com.fenlenex.member.mapper.TMerchantParameterMapper;
import com.fenlenex.member.pojo.TMerchantParameter;
import com.fenlenex.member.pojo.TMerchantParameterExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DMerchantParameterServiceImpl implements DMerchantParameterService {

    @Autowired
    private TMerchantParameterMapper merchantParameterMapper;

    @Override
    public List<TMerchantParameter> getMerchantParameterByKid(String kid) {
        TMerchantParameterExample example = new TMerchantParameterExample();
        example.createCriteria().andMerchantKidEqualTo(kid)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        // Returns all normal parameters of the merchant, or an empty list when none match.
        return merchantParameterMapper.selectByExample(example);
    }

    @Override
    public boolean insert(TMerchantParameter merchantParameter) {
        return merchantParameterMapper.insert(merchantParameter) > 0;
    }

    @Override
    public boolean updateParameterByCodeAndKid(TMerchantParameter merchantParameter) {
        TMerchantParameterExample example = new TMerchantParameterExample();
        // Both merchantKid and code on merchantParameter select the rows to update, so both must
        // be set. Its non-null fields are then written onto each match.
        example.createCriteria().andMerchantKidEqualTo(merchantParameter.getMerchantKid())
                .andCodeEqualTo(merchantParameter.getCode())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());

        // False when no normal row exists for that merchant and code, in which case nothing is
        // written.
        return merchantParameterMapper.updateByExampleSelective(merchantParameter, example) > 0;
    }

    @Override
    public TMerchantParameter getMerchantParameterByKidAndCode(String kid, JKYMerchantParameterEnum parameterType) {
        TMerchantParameterExample example = new TMerchantParameterExample();
        // The code is read from the enum through getCode(), so a null parameterType throws
        // NullPointerException here.
        example.createCriteria().andMerchantKidEqualTo(kid).andCodeEqualTo(parameterType.getCode())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());

        List<TMerchantParameter> tMerchantParameters = merchantParameterMapper.selectByExample(example);
        
        // Returns null when the merchant has no normal row for that code, otherwise the first one.
        if (tMerchantParameters != null && !tMerchantParameters.isEmpty()) {
            return tMerchantParameters.get(0);
        }
        
        return null;
    }

}
