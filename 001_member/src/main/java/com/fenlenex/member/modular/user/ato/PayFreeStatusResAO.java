/*
 * Extends JKYWebBaseRes with a hasPayPwd flag. That Boolean has no default, so its getter returns
 * null until the flag is set.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;

/**
 * 免密支付响应类
 */
public class PayFreeStatusResAO extends JKYWebBaseRes {
    private Integer state;
    private Boolean hasPayPwd;

    public Boolean getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(Boolean hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }
}
