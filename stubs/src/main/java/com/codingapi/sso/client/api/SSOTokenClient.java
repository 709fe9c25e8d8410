// Stand-in for the outside sign-in (SSO) service client: issues tokens and resolves them back to their user.
package com.codingapi.sso.client.api;

import com.codingapi.sso.client.ato.vo.LoginReq;
import com.codingapi.sso.client.ato.vo.LoginRes;
import com.codingapi.sso.client.ato.vo.SSOUser;

public interface SSOTokenClient {

    LoginRes login(LoginReq req);

    /** 无效令牌抛出异常 */
    SSOUser verify(String token);
}
