/*
 * Asks to log out a device, identified only by its mac address string, on top of the base request
 * fields.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseReq;

public class LogoutReq extends JKYBaseReq {
    /**
     * 设备mac地址
     */
    private String deviceMac;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}
