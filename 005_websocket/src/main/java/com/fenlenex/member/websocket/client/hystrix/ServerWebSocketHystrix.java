/*
 * Fallback for the Feign client: when a getSocketServer call fails, it logs an error and returns a
 * default-constructed ServerSocket instead of throwing.
 */
package com.fenlenex.member.websocket.client.hystrix;

import com.fenlenex.framework.domain.ServerSocket;
import com.fenlenex.member.websocket.client.ServerWebSocketClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ServerWebSocketHystrix implements ServerWebSocketClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerWebSocketHystrix.class);
    @Override
    public ServerSocket getSocketServer() {
        LOGGER.error("server-websocket / getSocketServer : 断路器异常！");
        // Callers get a new object rather than null, so they should check its fields before using
        // them.
        return new ServerSocket();
    }
}
