// Stand-in for the maker's framework library: the base of the requests terminals send (carries the account mobile).
package com.fenlenex.framework.domain;

import lombok.Data;

@Data
public class JKYBaseReq {

    /** 商户/终端账号手机号 */
    private String mobile;
}
