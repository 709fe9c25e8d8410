/*
 * Persists user-merchant log records through the mapper's insert and returns true when the
 * reported row count is above zero; nothing is validated or looked up here.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.member.dservice.DUserMerchantLogService;
import com.fenlenex.member.mapper.TUserMerchantLogMapper;
import com.fenlenex.member.pojo.TUserMerchantLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DUserMerchantLogServiceImpl implements DUserMerchantLogService {

    @Autowired
    private TUserMerchantLogMapper userMerchantLogMapper;
    @Override
    public boolean insert(TUserMerchantLog userMerchantLog) {
        return userMerchantLogMapper.insert(userMerchantLog) > 0;
    }
}
