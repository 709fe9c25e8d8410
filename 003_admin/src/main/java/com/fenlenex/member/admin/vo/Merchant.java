package com.fenlenex.member.admin.vo;

/**
 * 商户, as server-member-admin answers it and takes it to open recharge.
 */
public class Merchant {

    /**
     * 商户唯一标识
     */
    private String kid;

    /**
     * 商户管理员手机号
     */
    private String phone;

    /**
     * 商户名称
     */
    private String merchantName;

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
