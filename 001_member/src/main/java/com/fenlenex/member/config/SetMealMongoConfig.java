/*
 * Provides the MongoTemplate for set meal data, binding connection properties under
 * mongodb.setmeal and wrapping the factory returned by the inherited mongoDbFactory().
 */
package com.fenlenex.member.config;

import com.fenlenex.mongo.config.AbstractMongoConfig;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * 余额套餐相关
 */
@Configuration
@ConfigurationProperties(prefix = MongoContents.SETMEAL_MONGO_INFO)
public class SetMealMongoConfig extends AbstractMongoConfig {

    /**
     * Named mealMongoTemplate; it is not primary, so code that needs it has to request it by this
     * name.
     */
    @Bean(name=MongoContents.SETMEAL_TEMPLATE)
    public MongoTemplate getMongoTemplate() throws Exception {
        return new MongoTemplate(mongoDbFactory());
    }
}
