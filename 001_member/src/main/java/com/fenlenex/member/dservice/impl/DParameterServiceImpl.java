/*
 * Looks up, inserts and updates parameter rows held under a code through TParameterMapper.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.dservice.DParameterService;
import com.fenlenex.member.mapper.TParameterMapper;
import com.fenlenex.member.pojo.TParameter;
import com.fenlenex.member.pojo.TParameterExample;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DParameterServiceImpl implements DParameterService {

    @Autowired
    private TParameterMapper parameterMapper;

    @Override
    public TParameter getParameterByCode(String code) {
        TParameterExample example = new TParameterExample();
        example.createCriteria().andCodeEqualTo(code).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TParameter> tParameters = parameterMapper.selectByExample(example);
        // Only normal rows match; with several for one code the first returned wins, and no match
        // gives null.
        return Objects.nonNull(tParameters) && !tParameters.isEmpty() ? tParameters.get(0) : null;
    }

    @Override
    public boolean insert(TParameter parameter) {
        return parameterMapper.insert(parameter) > 0;
    }

    @Override
    public boolean updateValue(TParameter parameter) {
        // Selective update by primary key: the id must be set, and null fields leave their columns
        // unchanged, so a value cannot be cleared to null this way.
        return parameterMapper.updateByPrimaryKeySelective(parameter)> 0;
    }
}
