package com.fenlenex.member.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

/**
 * Binds properties under com.fenlenex.member; loginOfflinetime is a primitive long, so it reads 0
 * when unset.
 */
@Data
@EnableConfigurationProperties
@ConfigurationProperties(prefix = "com.fenlenex.member")
public class MemberConfig {

    /**
     * 超级商户最大查询数
     */
    private Integer maxSuperMerchantQueryCount;

    /**
     * 登录心跳过期时间
     */
    private long loginOfflinetime;

    /**
     * 设置支付信息路由
     */
    private String settingOrder;

    /**
     * 聚快云二维码地址
     */
    private String jkyScan;

}
