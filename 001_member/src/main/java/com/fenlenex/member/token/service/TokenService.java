/*
 * Contract for turning a token string into a TokenUser; it may throw any exception.
 */
package com.fenlenex.member.token.service;

import com.fenlenex.member.token.ato.TokenUser;

public interface TokenService {

    TokenUser getTokenUserByToken(String token) throws Exception;

}
