// Stand-in for the outside sign-in (SSO) service: the user a token was issued for.
package com.codingapi.sso.client.ato.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SSOUser {

    private String userId;

    private String userName;
}
