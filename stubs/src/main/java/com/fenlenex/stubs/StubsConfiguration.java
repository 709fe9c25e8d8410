// The stand-ins' configuration, for a host to @Import: registers one in-process bean per outside service
// and starts the MongoDB stand-in before the Mongo templates connect.
package com.fenlenex.stubs;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class StubsConfiguration {

    @Bean
    public static MongoServerStarter mongoServerStarter() {
        return new MongoServerStarter();
    }

    @Bean
    public ShareClientStandIn shareClient() {
        return new ShareClientStandIn();
    }

    @Bean
    public VerifyCodeServiceStandIn verifyCodeService() {
        return new VerifyCodeServiceStandIn();
    }

    @Bean
    public SendClientStandIn sendClient() {
        return new SendClientStandIn();
    }

    @Bean
    public WxMiniClientStandIn wxMiniClient() {
        return new WxMiniClientStandIn();
    }

    @Bean
    public MerchantAccountsStandIn merchantAccounts() {
        return new MerchantAccountsStandIn();
    }

    @Bean
    public SsoTokenClientStandIn ssoTokenClient() {
        return new SsoTokenClientStandIn();
    }

    @Bean
    public SsoUserClientStandIn ssoUserClient() {
        return new SsoUserClientStandIn();
    }
}
