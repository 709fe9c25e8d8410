/*
 * Declares a single insert of a TMerchantSettingLogWithBLOBs record, returning whether it
 * succeeded.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TMerchantSettingLogWithBLOBs;

public interface DMerchantSettingLogService {
    boolean insert(TMerchantSettingLogWithBLOBs tMerchantSettingLogWithBLOBs);
}
