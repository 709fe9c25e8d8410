// Stand-in for the maker's mini-program login API: the session for a login code; a non-blank msg means failure.
package com.fenlenex.interviewapi.vo;

import lombok.Data;

@Data
public class WxUserResVO {

    private String msg;

    private String openId;

    /** Base64 AES key of the session */
    private String sessionKey;
}
