// Stand-in for the maker's message service: issues and checks verification codes.
package com.fenlenex.message.service;

import com.fenlenex.message.domain.MessageCode;

public interface VerifyCodeService {

    MessageCode getVerifyCode(String account, String msgId);

    /** del = 校验成功后删除 */
    boolean checkCode(String account, String msgId, String code, boolean del);
}
