/*
 * Spring MVC interceptor. Its preHandle takes the token from the header, or else from the
 * parameter. It resolves the token through the tokenService bean and stores the result under the
 * TOKEN_USER request attribute. Every path returns true.
 */
package com.fenlenex.member.token.interceptor;

import com.fenlenex.framework.utils.SpringUtil;
import com.fenlenex.member.token.ato.TokenUser;
import com.fenlenex.member.token.service.TokenService;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.HandlerInterceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 解析请求携带的令牌（请求头或参数 token），把对应的 TokenUser 放入请求属性 TOKEN_USER，供本次请求后续使用。
 * 没有令牌或令牌无效的请求照常放行，只是没有 TokenUser。
 */
public class TokenHandlerInterceptor implements HandlerInterceptor {

    private static final Logger LOGGER = LoggerFactory.getLogger(TokenHandlerInterceptor.class);

    public static final String TOKEN = "token";

    public static final String TOKEN_USER = "tokenUser";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        String token = request.getHeader(TOKEN);
        // isBlank treats null, empty and whitespace-only alike, so a header of spaces still falls
        // back to the parameter.
        if (StringUtils.isBlank(token)) {
            token = request.getParameter(TOKEN);
        }
        if (StringUtils.isBlank(token)) {
            return true;
        }
        try {
            // The bean is looked up by name on each request. Any exception from the lookup, the
            // cast or the resolution is only logged, and then no attribute is set.
            TokenService tokenService = (TokenService) SpringUtil.getBean("tokenService");
            TokenUser tokenUser = tokenService.getTokenUserByToken(token);
            request.setAttribute(TOKEN_USER, tokenUser);
        } catch (Exception e) {
            LOGGER.warn("令牌解析失败: {}", e.getMessage());
        }
        return true;
    }
}
