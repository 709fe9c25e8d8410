/*
 * Saves user set meal log records by passing them to the mapper's insert, and turns the
 * affected-row count into a boolean that is true for one or more rows.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.member.dservice.DUserSetMealLogService;
import com.fenlenex.member.mapper.TUserSetMealLogMapper;
import com.fenlenex.member.pojo.TUserSetMealLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DUserSetMealLogServiceImpl implements DUserSetMealLogService {

    @Autowired
    private TUserSetMealLogMapper userSetMealLogMapper;
    @Override
    public boolean insert(TUserSetMealLog userSetMealLog) {
        return userSetMealLogMapper.insert(userSetMealLog) > 0;
    }
}
