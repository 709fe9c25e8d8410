// Stand-in for the maker's framework library: a merchant account as the outside account service returns it.
package com.fenlenex.framework.domain;

import lombok.Data;

@Data
public class Merchant {

    /** md5(密码 + pwdRandom) */
    private String userPwd;

    private String pwdRandom;

    private Long usSign;

    private String payAliMchId;

    private String payWxMchId;
}
