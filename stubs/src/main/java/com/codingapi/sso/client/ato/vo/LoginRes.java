// Stand-in for the outside sign-in (SSO) service: the token a login hands out.
package com.codingapi.sso.client.ato.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LoginRes {

    private String key;
}
