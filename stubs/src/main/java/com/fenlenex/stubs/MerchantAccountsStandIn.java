// Stands in for the maker's merchant account service (MemberApiClient, PublicPClient): accounts kept in memory by mobile,
// filled by a host or a test through put().
package com.fenlenex.stubs;

import com.fenlenex.api.client.MemberApiClient;
import com.fenlenex.api.client.PublicPClient;
import com.fenlenex.framework.domain.Merchant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MerchantAccountsStandIn implements MemberApiClient, PublicPClient {

    private final Map<String, Merchant> accounts = new ConcurrentHashMap<>();

    public void put(String phone, Merchant merchant) {
        accounts.put(phone, merchant);
    }

    @Override
    public Merchant getUserInfo(String phone) {
        return accounts.get(phone);
    }

    @Override
    public Merchant queryUser(String phone) {
        return accounts.get(phone);
    }
}
