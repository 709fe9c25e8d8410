/*
 * Holds the fields of a cloud-pay request sent over the socket link: merchant pay code, terminal
 * values, unique key, member balance and stored cash, trade code, pay type, batch number, goods
 * name, retry count, machine id and auth token. All state is set and read through plain accessors
 * with no validation. Balance and cash start at zero and the retry count at 0, so those three are
 * never null on a new object. Every other field starts as null.
 */
package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseReq;
import com.fenlenex.framework.orderem.OrderPayTypeEnum;

import java.math.BigDecimal;

/**
 * Shares the pay code, mac, pay type, retry and auth names with CloudPayRechargeReq, but has
 * balance, cash, batch and goods details instead of an amount.
 */
public class CloudPayReq extends JKYBaseReq {
    private String payCode;
    private String mac;
    //终端唯一编号 (加密)
    private String nid;
    //tcp 通讯AES密钥(加密)
    private String aesKey;
    //tcp 通讯 字符编码(加密)
    private String encoding;
    //IP+端口
    private String ipPort;
    /**
     * 唯一标识(无需加密)：商户管理员手机号码+批次号
     */
    private String uniqueKey;
    /**
     * 会员卡余额
     */
    private BigDecimal balance = new BigDecimal(0);
    /**
     * 会员储蓄金额
     */
    private BigDecimal cash = new BigDecimal(0);
    /**
     * 交易号
     */
    private String cloudPayCode;
    /**
     * 支付类型
     */
    private OrderPayTypeEnum payType;
    /**
     * 批次号
     */
    private Integer number;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 重传次数
     */
    private Integer retransmissionNumber=0;
    /**
     * 物理机wfID编号
     */
    private String wFID;
    /**
     * 令牌校验(无需加密)：生成规则（payType+uniqueKey+aesKey+encoding）  MD5加密后字符串规则（balance+cash+number+cloudPayCode）AES MD5加密
     */
    private String auth;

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

    public BigDecimal getBalance() {
        return balance;
    }

    /**
     * Setting null replaces the zero default, so code that reads balance or cash cannot rely on a
     * non-null value once these setters have run.
     */
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getCash() {
        return cash;
    }

    public void setCash(BigDecimal cash) {
        this.cash = cash;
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

    public Integer getRetransmissionNumber() {
        return retransmissionNumber;
    }

    /**
     * The field starts at 0 from its initializer; passing null here makes the getter return null
     * from then on.
     */
    public void setRetransmissionNumber(Integer retransmissionNumber) {
        this.retransmissionNumber = retransmissionNumber;
    }

    /**
     * The accessor names keep the lowercase w of wFID, so bean-style tools see the property as
     * wFID, which differs from the wfid property of CloudPayRechargeReq.
     */
    public String getwFID() {
        return wFID;
    }

    public void setwFID(String wFID) {
        this.wFID = wFID;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getIpPort() {
        return ipPort;
    }

    public void setIpPort(String ipPort) {
        this.ipPort = ipPort;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
