// Stand-in for the maker's account service client: an account by mobile (null = none).
package com.fenlenex.api.client;

import com.fenlenex.framework.domain.Merchant;

public interface PublicPClient {

    Merchant queryUser(String phone);
}
