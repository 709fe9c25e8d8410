// Stands in for the outside sign-in (SSO) token service: hands out a token key per login and verifies it back, in memory.
package com.fenlenex.stubs;

import com.codingapi.sso.client.api.SSOTokenClient;
import com.codingapi.sso.client.ato.vo.LoginReq;
import com.codingapi.sso.client.ato.vo.LoginRes;
import com.codingapi.sso.client.ato.vo.SSOUser;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SsoTokenClientStandIn implements SSOTokenClient {

    private final Map<String, SSOUser> tokens = new ConcurrentHashMap<>();

    @Override
    public LoginRes login(LoginReq req) {
        String key = UUID.randomUUID().toString().replace("-", "");
        tokens.put(key, new SSOUser(req.getUserId(), req.getUserName()));
        return new LoginRes(key);
    }

    @Override
    public SSOUser verify(String token) {
        SSOUser user = token == null ? null : tokens.get(token);
        if (user == null) {
            throw new IllegalArgumentException("令牌无效");
        }
        return user;
    }
}
