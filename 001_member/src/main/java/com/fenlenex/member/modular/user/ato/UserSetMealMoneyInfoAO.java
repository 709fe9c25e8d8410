/*
 * Holds two BigDecimal totals with plain accessors and a hand-written toString. Both totals stay
 * null until set.
 */
package com.fenlenex.member.modular.user.ato;

import java.math.BigDecimal;

public class UserSetMealMoneyInfoAO {
    /**累计充值*/
    private BigDecimal totalRechargeMoney;

    /**累计消费*/
    private BigDecimal totalConsumeMoney;

    public UserSetMealMoneyInfoAO() {
    }

    public BigDecimal getTotalRechargeMoney() {
        return totalRechargeMoney;
    }

    public void setTotalRechargeMoney(BigDecimal totalRechargeMoney) {
        this.totalRechargeMoney = totalRechargeMoney;
    }

    public BigDecimal getTotalConsumeMoney() {
        return totalConsumeMoney;
    }

    public void setTotalConsumeMoney(BigDecimal totalConsumeMoney) {
        this.totalConsumeMoney = totalConsumeMoney;
    }

    /**
     * Unset fields print as null and BigDecimal keeps its scale, so a recharge total of 100.00
     * with no consume total prints UserSetMealMoneyInfoAO{totalRechargeMoney=100.00,
     * totalConsumeMoney=null}.
     */
    @Override
    public String toString() {
        return "UserSetMealMoneyInfoAO{" +
                "totalRechargeMoney=" + totalRechargeMoney +
                ", totalConsumeMoney=" + totalConsumeMoney +
                '}';
    }
}
