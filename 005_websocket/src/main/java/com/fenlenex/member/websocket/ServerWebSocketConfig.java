/*
 * Registers this package's Feign clients and scanned components, including the fallback bean, with
 * the Spring context.
 */
package com.fenlenex.member.websocket;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableFeignClients
@ComponentScan
public class ServerWebSocketConfig {
}
