/*
 * Scanning from this package downward registers the Feign client interfaces and the fallback beans
 * that those clients name as their fallback classes.
 */
package com.fenlenex.member.miniprogram;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@ComponentScan
@Configuration
@EnableFeignClients
public class MiniProgramConfig {
}
