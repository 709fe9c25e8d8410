/*
 * Resolves a token by passing it to the injected SSOTokenClient's verify, then copying the
 * returned SSO user into a new TokenUser. Any exception from verify reaches the caller.
 */
package com.fenlenex.member.token.service.impl;

import com.codingapi.sso.client.api.SSOTokenClient;
import com.codingapi.sso.client.ato.vo.SSOUser;
import com.fenlenex.member.token.ato.TokenUser;
import com.fenlenex.member.token.service.TokenService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tokenService")
public class TokenServiceImpl implements TokenService {

    @Autowired
    private SSOTokenClient ssoTokenClient;

    @Override
    public TokenUser getTokenUserByToken(String token) throws Exception {
        SSOUser ssoUser = ssoTokenClient.verify(token);
        TokenUser tokenUser = new TokenUser();
        // The SSO user id goes into usSign, while userId is filled from the SSO user name.
        tokenUser.setUsSign(ssoUser.getUserId());
        tokenUser.setUserId(ssoUser.getUserName());
        return tokenUser;
    }
}
