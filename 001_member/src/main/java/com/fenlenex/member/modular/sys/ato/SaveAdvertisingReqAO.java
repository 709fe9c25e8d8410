/*
 * Merchant identity, contact phone and picture submitted with a new advertisement.
 */
package com.fenlenex.member.modular.sys.ato;

import lombok.Data;

/**
 * 提交广告请求参数
 */
@Data
public class SaveAdvertisingReqAO {

    private String merchantKid;
    private String merchantName;
    private String phone;
    /** 广告图片 */
    private String picture;
}
