// Stand-in for the outside sign-in (SSO) service client: the user registry.
package com.codingapi.sso.client.api;

import com.codingapi.sso.client.ato.vo.RegisterReq;

public interface SSOUserClient {

    void register(RegisterReq req);
}
