/*
 * Declares a single insert of a TUserSetMealLog record, returning whether it succeeded.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TUserSetMealLog;

public interface DUserSetMealLogService {

    boolean insert(TUserSetMealLog tUserSetMealLog);
}
