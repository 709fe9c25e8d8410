/*
 * Declares a single insert of a TUserLogWithBLOBs record, returning whether it succeeded.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TUserLogWithBLOBs;

public interface DUserLogService {
    boolean insert(TUserLogWithBLOBs insertRecord);
}
