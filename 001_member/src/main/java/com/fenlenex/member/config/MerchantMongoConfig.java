/*
 * Provides the MongoTemplate for merchant data. Properties under the mongodb.merchant prefix are
 * bound to this config, and the inherited mongoDbFactory() supplies the factory that the template
 * wraps.
 */
package com.fenlenex.member.config;

import com.fenlenex.mongo.config.AbstractMongoConfig;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * 商户相关
 */
@Configuration
@ConfigurationProperties(prefix = MongoContents.MERCHANT_MONGO_INFO)
public class MerchantMongoConfig extends AbstractMongoConfig {

    /**
     * Registered as merchantMongoTemplate. The user template is marked primary, so any injection
     * point that wants this one must qualify it by this name.
     */
    @Bean(name=MongoContents.MERCHANT_TEMPLATE)
    public MongoTemplate getMongoTemplate() throws Exception {
        return new MongoTemplate(mongoDbFactory());
    }
}
