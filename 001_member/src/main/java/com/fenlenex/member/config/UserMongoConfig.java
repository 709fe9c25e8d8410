/*
 * Provides the MongoTemplate for user data from properties under mongodb.user; of the three
 * templates in this module, it is the default one.
 */
package com.fenlenex.member.config;

import com.fenlenex.mongo.config.AbstractMongoConfig;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * 用户相关
 */
@Configuration
@ConfigurationProperties(prefix = MongoContents.USER_MONGO_INFO)
public class UserMongoConfig extends AbstractMongoConfig{
    @Primary
    @Bean(name=MongoContents.USER_TEMPLATE)
    public MongoTemplate getMongoTemplate() throws Exception {
        return new MongoTemplate(mongoDbFactory());
    }
}
