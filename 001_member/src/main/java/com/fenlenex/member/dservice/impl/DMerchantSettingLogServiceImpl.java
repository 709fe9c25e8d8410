/*
 * Inserts merchant setting log records, BLOB columns included, through TMerchantSettingLogMapper
 * and returns true when the insert changed at least one row.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.member.dservice.DMerchantSettingLogService;
import com.fenlenex.member.mapper.TMerchantSettingLogMapper;
import com.fenlenex.member.pojo.TMerchantSettingLogWithBLOBs;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DMerchantSettingLogServiceImpl implements DMerchantSettingLogService {

    @Autowired
    private TMerchantSettingLogMapper merchantSettingLogMapper;

    @Override
    public boolean insert(TMerchantSettingLogWithBLOBs merchantSettingLog) {
        return merchantSettingLogMapper.insert(merchantSettingLog) > 0;
    }
}
