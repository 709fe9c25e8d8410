/*
 * Reads and writes card id generator rows keyed by name. getByName returns the first normal-state
 * match or null, insert adds a row, and updateCardIdById goes through a custom mapper statement.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.dservice.DCardIdGenService;
import com.fenlenex.member.mapper.TCardIdGenMapper;
import com.fenlenex.member.pojo.TCardIdGen;
import com.fenlenex.member.pojo.TCardIdGenExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DCardIdGenServiceImpl implements DCardIdGenService {

    @Autowired
    private TCardIdGenMapper cardIdGenMapper;

    @Override
    public TCardIdGen getByName(String name) {
        TCardIdGenExample example = new TCardIdGenExample();
        example.createCriteria().andNameEqualTo(name)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TCardIdGen> tCardIdGens = cardIdGenMapper.selectByExample(example);
        // A null and an empty result both give null; if several normal rows share the name, only
        // the first one returned is used.
        if (tCardIdGens == null || tCardIdGens.isEmpty()) {
            return null;
        } else {
            return tCardIdGens.get(0);
        }
    }

    @Override
    public boolean insert(TCardIdGen cardIdGen) {
        return cardIdGenMapper.insert(cardIdGen) > 0;
    }

    @Override
    public boolean updateCardIdById(TCardIdGen cardIdGen) {
        // True when the custom statement reports one or more changed rows.
        return cardIdGenMapper.updateCardIdById(cardIdGen) > 0;
    }
}
