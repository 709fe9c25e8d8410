/*
 * Sends and checks verification codes. A code is taken from VerifyCodeService for the account and
 * message id. It is then delivered through SendClient, by e-mail if the account contains '@' and
 * by SMS otherwise. Both methods report failure by throwing BusinessException rather than by
 * returning false.
 */
package com.fenlenex.member.modular.sys.service.impl;

import com.fenlenex.framework.em.MessageType;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.interview.client.SendClient;
import com.fenlenex.interview.vo.EMailSendReq;
import com.fenlenex.interview.vo.PhoneSendReq;
import com.fenlenex.member.modular.sys.service.MMsgService;
import com.fenlenex.message.domain.MessageCode;
import com.fenlenex.message.service.VerifyCodeService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MMsgServiceImpl implements MMsgService {

    @Autowired
    private VerifyCodeService verifyCodeService;

    @Autowired
    private SendClient sendClient;

    /**
     * The code is fetched before sending and returned only if delivery succeeds, so the caller
     * never receives a code that was not sent.
     */
    @Override
    public MessageCode sendCode(String account, String msgId, String language, MessageType messageType) throws BusinessException {
        MessageCode verifyCode = verifyCodeService.getVerifyCode(account, msgId);
        List<String> contents = new ArrayList<String>();
        contents.add(verifyCode.getMsgCode());
        boolean res = false;
        // Routing rests only on whether '@' is present: any other string, malformed or not, is
        // sent as a phone number.
        if (!account.contains("@")) {// 发短信
            PhoneSendReq sendReq = new PhoneSendReq();
            sendReq.setAccounts(account);
            sendReq.setLang(language);
            // Both channels use the message type's simple template and carry the code as their
            // only content entry.
            sendReq.setMould(messageType.getMouldSimple());
            sendReq.setContents(contents);
            res = sendClient.sendPMsg(sendReq);
        } else {
            // 发邮件
            EMailSendReq sendReq = new EMailSendReq();
            sendReq.setAccounts(account);
            sendReq.setLang(language);
            sendReq.setMould(messageType.getMouldSimple());
            sendReq.setBodys(contents);
            res = sendClient.sendEMsg(sendReq);
        }
        // Either send method returning false ends the call with 验证码发送失败, even though a code has
        // already been obtained.
        if (!res) {
            throw new BusinessException("验证码发送失败");
        }
        return verifyCode;
    }

    /**
     * Never returns false; del is passed through to VerifyCodeService unchanged, and a failed
     * check throws 验证码错误.
     */
    @Override
    public boolean checkCode(String account, String msgId, String code, boolean del) throws BusinessException {
        boolean res = verifyCodeService.checkCode(account, msgId, code, del);
        if (!res) {
            throw new BusinessException("验证码错误");
        }
        return res;
    }

}
