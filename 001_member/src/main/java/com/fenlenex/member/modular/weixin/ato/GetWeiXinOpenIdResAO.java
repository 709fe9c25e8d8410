/*
 * Fields of the decrypted mini-program user data; the nested Watermark holds the appid and
 * timestamp attached to it.
 */
package com.fenlenex.member.modular.weixin.ato;

import lombok.Data;

/**
 * 解密后的小程序用户信息
 */
@Data
public class GetWeiXinOpenIdResAO {

    private String openId;

    private String unionId;

    private String nickName;

    /** 性别 0 未知 1 男 2 女 */
    private Integer gender;

    private String city;

    private String province;

    private String country;

    private String avatarUrl;

    /** 数据水印 */
    private Watermark watermark;

    @Data
    public static class Watermark {

        private String appid;

        /**
         * A Long, so a missing timestamp stays null.
         */
        private Long timestamp;
    }
}
