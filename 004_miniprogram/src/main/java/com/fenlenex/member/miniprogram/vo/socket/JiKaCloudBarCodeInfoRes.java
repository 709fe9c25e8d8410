/*
 * Describes a bar code format by its expected length and prefix; unlike the other response types
 * it extends no base class, and both values may be null.
 */
package com.fenlenex.member.miniprogram.vo.socket;

public class JiKaCloudBarCodeInfoRes {

    private Integer barCodeLength;

    private String barCodePrefix;

    public Integer getBarCodeLength() {
        return barCodeLength;
    }

    public void setBarCodeLength(Integer barCodeLength) {
        this.barCodeLength = barCodeLength;
    }

    public String getBarCodePrefix() {
        return barCodePrefix;
    }

    public void setBarCodePrefix(String barCodePrefix) {
        this.barCodePrefix = barCodePrefix;
    }
}
