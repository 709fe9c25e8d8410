/*
 * Runs MemberAdminClient inside a minimal Spring Boot context against a Loopback HTTP server
 * registered as server-member-admin. The first test checks each call's request path, request body
 * and decoded answer. The second stops the server and expects the fallback results. Method-name
 * ordering runs callsReachTheirPathsAndDecodeTheAnswers before whenDown_fallbackAnswers. That
 * order matters, because the server is static and never restarted.
 */
package com.fenlenex.member.admin;

import com.fenlenex.member.admin.clent.MemberAdminClient;
import com.fenlenex.member.admin.vo.AdminRegisterReq;
import com.fenlenex.member.admin.vo.Merchant;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import static com.fenlenex.member.admin.Loopback.call;
import static org.junit.jupiter.api.Assertions.*;

/** The admin client through a host that imports MemberAdminClientConfig. */
@SpringBootTest(classes = MemberAdminClientTest.Host.class, properties = {"feign.circuitbreaker.enabled=true",
        // runs calls on the caller's thread: no 1 s time limit that a slow first call could trip
        "spring.cloud.circuitbreaker.resilience4j.disable-thread-pool=true"})
@TestMethodOrder(MethodOrderer.MethodName.class)
class MemberAdminClientTest {

    // Test-only configuration: auto-configuration plus the imported client config is all the
    // context holds.
    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import(MemberAdminClientConfig.class)
    static class Host {
    }

    // Runs before the context starts. The server binds an ephemeral port, and its URI becomes the
    // only simple-discovery instance of server-member-admin.
    @DynamicPropertySource
    static void server(DynamicPropertyRegistry r) throws Exception {
        String uri = Loopback.start();
        r.add("spring.cloud.discovery.client.simple.instances.server-member-admin[0].uri", () -> uri);
    }

    @Autowired
    MemberAdminClient client;

    @Test
    void callsReachTheirPathsAndDecodeTheAnswers() throws Exception {
        String p = "/memberAdmin/merchant/";
        // The empty expected body makes the contains check pass for this GET, so only the path and
        // query are verified.
        Merchant m = call("{\"kid\":\"k1\",\"phone\":\"13800000001\"}",
                () -> client.getMerchantByMobile("13800000001"), p + "getMerchantByMobile?mobile=13800000001", "");
        assertEquals("k1", m.getKid());
        // The body check looks for the merchatName spelling, so renaming that field fails the
        // test.
        AdminRegisterReq req = new AdminRegisterReq();
        req.setPhone("13800000002");
        req.setMerchatName("店");
        assertEquals("商户已存在", call("{\"state\":0,\"msg\":\"商户已存在\"}", () -> client.register(req),
                p + "register", "\"merchatName\":\"店\"").getMsg());
        // Sends back the Merchant decoded from the first answer, so its kid k1 must appear in the
        // request body.
        assertTrue(call("true", () -> client.openRecharge(m), p + "openRecharge", "\"kid\":\"k1\""));
    }

    @Test
    void whenDown_fallbackAnswers() {
        // With the server gone, each call fails, and the circuit breaker's fallback must give
        // null, null and false.
        Loopback.server.stop(0);
        assertNull(client.getMerchantByMobile("13800000001"));
        assertNull(client.register(new AdminRegisterReq()));
        assertFalse(client.openRecharge(new Merchant()));
    }
}
