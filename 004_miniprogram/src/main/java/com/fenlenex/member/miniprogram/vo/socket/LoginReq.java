/*
 * Carries a terminal login request: a one-character login mode, the micro-merchant pay code, the
 * assigned terminal number, the merchant mobile and id, and the mac, terminal id, key and encoding
 * values. Fields are set and read through plain accessors with no checks.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseReq;

public class LoginReq extends JKYBaseReq {

    /**
     * N 普通扫码登录  A 云闪付登录  C 付款码登录 E 大额免密登录 F 远程登录(自动获取终端)
     */
    private char loginType;

    /**
     * 微商户号
     */
    private String payCode;

    /**
     * 分配终端编号
     */
    private Integer number;

    private String merchantMobile;

    private String merchantKid;
    /**
     * mac地址 校验密钥(加密)
     */
    private String mac;
    //终端唯一编号 (加密)
    private String nid;
    //tcp 通讯AES密钥(加密)
    private String aesKey;
    //tcp 通讯 字符编码(加密)
    private String encoding;

    /**
     * Returns a primitive char, so an object whose type was never set yields the char zero value,
     * which matches none of the listed codes, rather than null.
     */
    public char getLoginType() {
        return loginType;
    }

    public void setLoginType(char loginType) {
        this.loginType = loginType;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    /**
     * Returns null when no terminal number has been assigned, since the field is an Integer
     * without a default.
     */
    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getMerchantMobile() {
        return merchantMobile;
    }

    public void setMerchantMobile(String merchantMobile) {
        this.merchantMobile = merchantMobile;
    }

    public String getMerchantKid() {
        return merchantKid;
    }

    public void setMerchantKid(String merchantKid) {
        this.merchantKid = merchantKid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
}
