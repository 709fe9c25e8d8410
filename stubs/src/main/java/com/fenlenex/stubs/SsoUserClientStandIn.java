// Stands in for the outside sign-in (SSO) user registry: registrations kept in memory by user id.
package com.fenlenex.stubs;

import com.codingapi.sso.client.api.SSOUserClient;
import com.codingapi.sso.client.ato.vo.RegisterReq;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SsoUserClientStandIn implements SSOUserClient {

    private final Map<String, RegisterReq> users = new ConcurrentHashMap<>();

    @Override
    public void register(RegisterReq req) {
        users.put(req.getUserId(), req);
    }

    public RegisterReq getRegistered(String userId) {
        return users.get(userId);
    }
}
