/*
 * Checks the websocket Feign client against the loopback server, which is registered as the only
 * server-websocket instance. The client is tested first with a live answer, then through its
 * circuit-breaker fallback after the server is stopped. Name order runs the live test first,
 * because the fallback test stops the shared server.
 */
package com.fenlenex.member.websocket;

import com.fenlenex.framework.domain.ServerSocket;
import com.fenlenex.member.websocket.client.ServerWebSocketClient;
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

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The websocket client through a host that imports ServerWebSocketConfig. */
@SpringBootTest(classes = ServerWebSocketClientTest.Host.class, properties = {"feign.circuitbreaker.enabled=true",
        // runs calls on the caller's thread: no 1 s time limit that a slow first call could trip
        "spring.cloud.circuitbreaker.resilience4j.disable-thread-pool=true"})
@TestMethodOrder(MethodOrderer.MethodName.class)
class ServerWebSocketClientTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import(ServerWebSocketConfig.class)
    static class Host {
    }

    @DynamicPropertySource
    static void server(DynamicPropertyRegistry r) throws Exception {
        String uri = Loopback.start();
        r.add("spring.cloud.discovery.client.simple.instances.server-websocket[0].uri", () -> uri);
    }

    @Autowired
    ServerWebSocketClient client;

    @Test
    void returnsTheSocketServerAddress() throws Exception {
        // Host and port are decoded from the answered JSON; the empty fragment means no body
        // content is checked.
        ServerSocket s = Loopback.call("{\"host\":\"127.0.0.2\",\"port\":9001}", client::getSocketServer,
                "/web-socket/getSocketServer", "");
        assertEquals("127.0.0.2", s.getHost());
        assertEquals(9001, s.getPort());
    }

    @Test
    void whenDown_fallbackAnswersAnEmptyServer() {
        Loopback.server.stop(0);
        // The fallback's object is a different instance from this one, so the check passes only if
        // ServerSocket's equals compares contents with a default-constructed instance.
        assertEquals(new ServerSocket(), client.getSocketServer());
    }
}
