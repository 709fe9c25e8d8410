package com.fenlenex.example;

import com.fenlenex.member.MemberCoreConfiguration;
import com.fenlenex.member.admin.MemberAdminClientConfig;
import com.fenlenex.member.miniprogram.MiniProgramConfig;
import com.fenlenex.member.websocket.ServerWebSocketConfig;
import com.fenlenex.stubs.StubsConfiguration;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;

/**
 * The shortest host of the member parts: imports their configurations and the stand-ins of
 * stubs/, and does nothing beyond starting.
 */
@SpringBootApplication
@Import({StubsConfiguration.class, MemberCoreConfiguration.class, MemberAdminClientConfig.class,
        MiniProgramConfig.class, ServerWebSocketConfig.class})
public class MemberExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(MemberExampleApplication.class, args);
    }
}
