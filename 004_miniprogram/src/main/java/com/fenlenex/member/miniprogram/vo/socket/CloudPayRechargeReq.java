/*
 * Holds one cloud-pay recharge request as plain mutable state: pay codes, machine id, merchant
 * mobile, card version, package order, amount, pay type, retry count, auth, mac and the terminal
 * values. Every accessor only reads or writes its field and checks nothing. As a result each field
 * except the retry counter stays null until it is set, and the counter starts at 0.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseReq;
import com.fenlenex.framework.orderem.OrderPayTypeEnum;

import java.math.BigDecimal;

public class CloudPayRechargeReq extends JKYBaseReq {

    private String payCode;
    /**
     * Spelled wfid here, while CloudPayReq and RechargeReq spell it wFID, so the bean property
     * names differ between these types.
     */
    private String wfid;
    private String merchantMobile;
    /**
     * Version and package order are Integer rather than int, so each reads as null, not 0, until
     * it is set.
     */
    private Integer version;
    private Integer mealOrder;
    /**
     * Held as BigDecimal, so an amount such as 12.50 keeps its exact digits and scale; neither its
     * sign nor null is checked.
     */
    private BigDecimal amount;
    private String cloudPayCode;
    /**
     * Only an OrderPayTypeEnum constant or null can be stored here.
     */
    private OrderPayTypeEnum payType;
    /**
     * Defaults to 0, so a fresh request reads as zero resends; the setter still accepts null.
     */
    private Integer retransmissionNumber=0;
    private String auth;
    private String mac;
    //终端唯一编号 (加密)
    private String nid;
    //tcp 通讯AES密钥(加密)
    private String aesKey;
    //tcp 通讯 字符编码(加密)
    private String encoding;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getWfid() {
        return wfid;
    }

    public void setWfid(String wfid) {
        this.wfid = wfid;
    }

    public String getMerchantMobile() {
        return merchantMobile;
    }

    public void setMerchantMobile(String merchantMobile) {
        this.merchantMobile = merchantMobile;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getMealOrder() {
        return mealOrder;
    }

    public void setMealOrder(Integer mealOrder) {
        this.mealOrder = mealOrder;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCloudPayCode() {
        return cloudPayCode;
    }

    public void setCloudPayCode(String cloudPayCode) {
        this.cloudPayCode = cloudPayCode;
    }

    public OrderPayTypeEnum getPayType() {
        return payType;
    }

    public void setPayType(OrderPayTypeEnum payType) {
        this.payType = payType;
    }

    public Integer getRetransmissionNumber() {
        return retransmissionNumber;
    }

    public void setRetransmissionNumber(Integer retransmissionNumber) {
        this.retransmissionNumber = retransmissionNumber;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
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
