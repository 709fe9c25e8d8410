// Stand-in for the outside sign-in (SSO) service: a user registration.
package com.codingapi.sso.client.ato.vo;

import lombok.Data;

@Data
public class RegisterReq {

    private String userId;

    private String accountName;

    private String userType;
}
