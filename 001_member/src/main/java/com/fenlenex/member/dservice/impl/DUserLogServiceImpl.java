/*
 * Stores user log records that carry BLOB columns by passing them to the mapper's insert, and
 * reports success when the mapper reports at least one inserted row.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.member.dservice.DUserLogService;
import com.fenlenex.member.mapper.TUserLogMapper;
import com.fenlenex.member.pojo.TUserLogWithBLOBs;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DUserLogServiceImpl implements DUserLogService {

    @Autowired
    private TUserLogMapper userLogMapper;

    @Override
    public boolean insert(TUserLogWithBLOBs userLog) {
        return userLogMapper.insert(userLog) > 0;
    }
}
