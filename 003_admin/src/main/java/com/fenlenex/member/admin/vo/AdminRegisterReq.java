package com.fenlenex.member.admin.vo;

/**
 * 商户注册请求, sent as JSON to server-member-admin.
 */
public class AdminRegisterReq {

    /**
     * 商户管理员手机号
     */
    private String phone;

    /**
     * 密码
     */
    private String password;

    /**
     * 商户名称 (spelled as the server side reads it)
     */
    private String merchatName;

    /**
     * 上级商户手机号, empty or "0" for a head store
     */
    private String superMerchantMobile;

    /**
     * 是否开通云支付, "0" = not opened
     */
    private String hasCloudPay;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMerchatName() {
        return merchatName;
    }

    public void setMerchatName(String merchatName) {
        this.merchatName = merchatName;
    }

    public String getSuperMerchantMobile() {
        return superMerchantMobile;
    }

    public void setSuperMerchantMobile(String superMerchantMobile) {
        this.superMerchantMobile = superMerchantMobile;
    }

    public String getHasCloudPay() {
        return hasCloudPay;
    }

    public void setHasCloudPay(String hasCloudPay) {
        this.hasCloudPay = hasCloudPay;
    }
}
