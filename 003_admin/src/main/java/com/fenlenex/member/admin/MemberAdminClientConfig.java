/*
 * Registers this package's beans, such as the Feign client and its fallback, and turns on Feign
 * client scanning.
 */
package com.fenlenex.member.admin;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@ComponentScan
@Configuration
@EnableFeignClients
public class MemberAdminClientConfig {
}
