package com.fenlenex.member.modular.sys.service;

import com.fenlenex.framework.em.MessageType;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.message.domain.MessageCode;

/**
 * Sends and checks verification codes. The implementation reports failure by throwing
 * BusinessException rather than returning false.
 */
public interface MMsgService {
    /**
     * 发送验证码
     * @param account
     * @param msgId
     * @param lang
     * @param messageType
     * @return
     */
    MessageCode sendCode(String account, String msgId, String lang,MessageType messageType) throws BusinessException;

    /**
     * 校验
     * @param account
     * @param msgId
     * @param code
     * @param del
     * @return
     */
    boolean checkCode(String account, String msgId, String code, boolean del) throws BusinessException;
}
