// Stand-in for the outside sign-in (SSO) service: a login request.
package com.codingapi.sso.client.ato.vo;

import lombok.Data;

@Data
public class LoginReq {

    private String userId;

    private String userName;
}
