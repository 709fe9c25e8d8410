/*
 * Declares how set meal log entries are saved, overloaded for a recharge result and an exchange
 * result, with each reporting success as a boolean.
 */
package com.fenlenex.member.modular.merchant.service;

import com.fenlenex.member.modular.user.ato.ExchangeResAo;
import com.fenlenex.member.modular.user.ato.RechargeResAO;

public interface MUserSetMealLogService {
    boolean save(RechargeResAO rechargeResAO);

    boolean save(ExchangeResAo exchangeResAo);
}
