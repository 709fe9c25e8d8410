/*
 * Issues set-meal ids from named counter rows, one row for plain ids and one for integral ids.
 * Each call loads its row, creating it with value 0 if absent, and builds the id from the value
 * read. It then passes the row, carrying 1 in nextValue, to incrementValue. Both public methods
 * are transactional.
 */
package com.fenlenex.member.modular.merchant.service.impl;

import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.dservice.DSetMealIdGenService;
import com.fenlenex.member.modular.merchant.service.MSetMealIdGenService;
import com.fenlenex.member.pojo.TSetMealIdGen;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MSetMealIdGenServiceImpl implements MSetMealIdGenService {
    /**
     * Names of the counter rows: one for ids prefixed "M" and one for ids prefixed "IM".
     */
    private final static String SET_MEAL_ID_NAME = "setMealId";
    private final static String INTEGRAL_SET_MEAL_ID_NAME="bpSetMealId";

    @Autowired
    private DSetMealIdGenService setMealIdGenService;

    @Transactional
    @Override
    public String nextSetMealId() {
        TSetMealIdGen setMealIdGen = setMealIdGenService.getByName(SET_MEAL_ID_NAME);
        setMealIdGen = getSetMealIdGen(setMealIdGen, SET_MEAL_ID_NAME);

        // The read value is offset by 100000, so 0 gives "M100000" and 7 gives "M100007".
        String setMealId = 'M' + String.valueOf(setMealIdGen.getNextValue() + 100000L);
        EntityUtils.initUpdate(setMealIdGen);
        // nextValue is overwritten with 1 after the id is built, so incrementValue receives 1
        // rather than the current count.
        setMealIdGen.setNextValue(1L);
        setMealIdGenService.incrementValue(setMealIdGen);
        return setMealId;
    }

    /**
     * When no row exists, a new row is inserted with value 0 and returned, so the first id issued
     * uses 0.
     */
    private TSetMealIdGen getSetMealIdGen(TSetMealIdGen setMealIdGen, String name) {
        if (Objects.isNull(setMealIdGen)) {
            setMealIdGen = new TSetMealIdGen();
            EntityUtils.init(setMealIdGen);
            setMealIdGen.setName(name);
            setMealIdGen.setNextValue(0L);
            setMealIdGenService.insert(setMealIdGen);
        }
        return setMealIdGen;
    }

    @Transactional
    @Override
    public String nextIntegralSetMealId() {
        TSetMealIdGen setMealIdGen = setMealIdGenService.getByName(INTEGRAL_SET_MEAL_ID_NAME);
        setMealIdGen = getSetMealIdGen(setMealIdGen, INTEGRAL_SET_MEAL_ID_NAME);

        // Same offset as the plain ids with prefix "IM", so value 0 gives "IM100000".
        String setMealId = "IM" + String.valueOf(setMealIdGen.getNextValue() + 100000L);
        EntityUtils.initUpdate(setMealIdGen);
        setMealIdGen.setNextValue(1L);
        setMealIdGenService.incrementValue(setMealIdGen);
        return setMealId;
    }

}
