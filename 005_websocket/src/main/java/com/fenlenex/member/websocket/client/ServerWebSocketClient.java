/*
 * Declares a Feign HTTP client that asks the server-websocket service for a ServerSocket by POST;
 * if a call fails, the fallback class supplies the answer instead.
 */
package com.fenlenex.member.websocket.client;

import com.fenlenex.framework.domain.ServerSocket;
import com.fenlenex.member.websocket.client.hystrix.ServerWebSocketHystrix;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

@FeignClient(value = "server-websocket", fallback = ServerWebSocketHystrix.class)
public interface ServerWebSocketClient {
    @PostMapping(value = "/web-socket/getSocketServer")
    ServerSocket getSocketServer();
}
