/*
 * Reads, creates and advances named TSetMealIdGen rows through its mapper, with lookups limited to
 * the normal state.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.dservice.DSetMealIdGenService;
import com.fenlenex.member.mapper.TSetMealIdGenMapper;
import com.fenlenex.member.pojo.TSetMealIdGen;
import com.fenlenex.member.pojo.TSetMealIdGenExample;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DSetMealIdGenServiceImpl implements DSetMealIdGenService {

    @Autowired
    private TSetMealIdGenMapper setMealIdGenMapper;

    @Override
    public TSetMealIdGen getByName(String setMealIdName) {
        TSetMealIdGenExample example = new TSetMealIdGenExample();
        example.createCriteria().andNameEqualTo(setMealIdName).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TSetMealIdGen> setMealIdGens = setMealIdGenMapper.selectByExample(example);
        // Null when no normal row carries that name.
        return Objects.nonNull(setMealIdGens) && !setMealIdGens.isEmpty() ? setMealIdGens.get(0) : null;
    }

    @Override
    public boolean insert(TSetMealIdGen setMealIdGen) {
        return setMealIdGenMapper.insert(setMealIdGen) > 0;
    }

    @Override
    public boolean incrementValue(TSetMealIdGen setMealIdGen) {
        // How the value is advanced is defined by the mapper's incrementValue statement; the
        // result is true when it changed at least one row, so false means nothing was advanced.
        return setMealIdGenMapper.incrementValue(setMealIdGen) > 0;
    }
}
