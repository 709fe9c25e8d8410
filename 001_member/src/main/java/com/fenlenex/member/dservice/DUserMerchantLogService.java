/*
 * Declares a single insert of a TUserMerchantLog record, returning whether it succeeded.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TUserMerchantLog;

public interface DUserMerchantLogService {
    boolean insert(TUserMerchantLog insertRecord);
}
