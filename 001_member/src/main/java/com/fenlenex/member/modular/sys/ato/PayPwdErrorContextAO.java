package com.fenlenex.member.modular.sys.ato;

/**
 * Pay-password error state for one user: the attempts left and the seconds to wait.
 */
public class PayPwdErrorContextAO {

    /**
     * 剩余机会
     */
    private int chanceCount;

    /**
     * 等待时间
     */
    private int waitSeconds;

    /**
     * 获取剩余机会
     *
     * @return 剩余机会
     */
    public int getChanceCount() {
        return chanceCount;
    }

    /**
     * 设置剩余机会
     *
     * @param chanceCount 剩余机会
     */
    public void setChanceCount(int chanceCount) {
        this.chanceCount = chanceCount;
    }

    /**
     * 获取等待时间
     *
     * @return 等待时间
     */
    public int getWaitSeconds() {
        return waitSeconds;
    }

    /**
     * 设置等待时间
     *
     * @param waitSeconds 等待时间
     */
    public void setWaitSeconds(int waitSeconds) {
        this.waitSeconds = waitSeconds;
    }

    /**
     * 判断是否可以继续付款
     *
     * @return true/false
     */
    public boolean canContinuePay() {
        // Payment is allowed only while chanceCount is above 0. A new instance defaults to 0, so
        // it refuses payment.
        return this.chanceCount > 0;
    }
}
