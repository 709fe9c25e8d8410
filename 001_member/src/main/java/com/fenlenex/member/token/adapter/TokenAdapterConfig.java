/*
 * Registers a TokenHandlerInterceptor with Spring MVC, built with new rather than injected, and
 * with no path patterns, so it runs on every handled request.
 */
package com.fenlenex.member.token.adapter;

import com.fenlenex.member.token.interceptor.TokenHandlerInterceptor;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Component
public class TokenAdapterConfig extends WebMvcConfigurerAdapter {

    public void addInterceptors(InterceptorRegistry registry) {
    	registry.addInterceptor(new TokenHandlerInterceptor());
    }
	
}
