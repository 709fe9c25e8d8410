/*
 * Describes one payment request on top of JKYBaseReq: the code identifying the payer, extra device
 * fields, amounts from balance and cash, item count and name, a retry counter, an order mark and
 * the pay type. The two amounts and the retry counter start at zero, while every other field
 * starts null, so readers can rely on non-null amounts only until someone sets them to null.
 */
package com.fenlenex.member.domain;

import com.fenlenex.framework.domain.JKYBaseReq;
import com.fenlenex.framework.orderem.OrderPayTypeEnum;

import java.math.BigDecimal;

/**
 * 消费请求
 */
public class PayReq extends JKYBaseReq {

    /**
     * 支付码/实体卡标识码/手机号
     */
    private String payCode;

    /**
     * 附加字段 MAC
     */
    private String mac;
    /**
     * 附加字段 NID
     */
    private String nid;
    /**
     * 附加字段 AES 密钥
     */
    private String aesKey;
    /**
     * 加码类型
     */
    private String encoding;

    /**
     * 充币
     */
    private BigDecimal balance = new BigDecimal(0);

    /**
     * 现金支付金额
     */
    private BigDecimal cash = new BigDecimal(0);

    /** 数量 */
    private Integer number;

    /** 商品名 */
    private String goodsName;

    /** 重传次数 */
    private Integer retransmissionNumber = 0;

    /** 点单标识 */
    private String wFID;

    /**
     * 支付方式
     */
    private OrderPayTypeEnum payType;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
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

    /**
     * Starts as BigDecimal zero rather than null, so a request that never sets it still reads as
     * paying nothing from balance.
     */
    public BigDecimal getBalance() {
        return balance;
    }

    /**
     * Passing null replaces the zero default, after which readers can no longer assume a non-null
     * amount.
     */
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * Also defaults to zero; together with balance it gives two separate amounts, and nothing here
     * adds them or checks them against each other.
     */
    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
    }

    /**
     * Unlike the amounts, number has no default and is null until set, so unboxing it to int
     * without a check throws NullPointerException.
     */
    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Defaults to 0, so a fresh request counts as not yet resent; the setter takes any Integer,
     * including null.
     */
    public Integer getRetransmissionNumber() {
        return retransmissionNumber;
    }

    public void setRetransmissionNumber(Integer retransmissionNumber) {
        this.retransmissionNumber = retransmissionNumber;
    }

    /**
     * The accessor pair is spelled getwFID/setwFID to match the field as written; keep all three
     * in step if one is renamed.
     */
    public String getwFID() {
        return wFID;
    }

    public void setwFID(String wFID) {
        this.wFID = wFID;
    }

    public OrderPayTypeEnum getPayType() {
        return payType;
    }

    public void setPayType(OrderPayTypeEnum payType) {
        this.payType = payType;
    }
}
