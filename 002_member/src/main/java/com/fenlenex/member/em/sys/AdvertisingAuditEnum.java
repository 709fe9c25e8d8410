/*
 * One audit state, 未审核, carrying the string code "0", read through getCode().
 */
package com.fenlenex.member.em.sys;

/**
 * 广告审核状态（t_advertising_audit.type）
 */
public enum AdvertisingAuditEnum {
    未审核("0");

    private String code;

    AdvertisingAuditEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
