// Stand-in for the maker's account service client: a merchant admin account by mobile (null = none).
package com.fenlenex.api.client;

import com.fenlenex.framework.domain.Merchant;

public interface MemberApiClient {

    Merchant getUserInfo(String phone);
}
