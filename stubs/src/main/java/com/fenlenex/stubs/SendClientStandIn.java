// Stands in for the maker's message-sending (SMS/e-mail) service: logs what it would send and answers sent.
package com.fenlenex.stubs;

import com.fenlenex.interview.client.SendClient;
import com.fenlenex.interview.vo.EMailSendReq;
import com.fenlenex.interview.vo.PhoneSendReq;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendClientStandIn implements SendClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(SendClientStandIn.class);

    @Override
    public boolean sendPMsg(PhoneSendReq req) {
        LOGGER.info("SMS to {} (template {}, lang {}): {}", req.getAccounts(), req.getMould(), req.getLang(), req.getContents());
        // Always true with nothing sent, whereas the real sending service can answer false.
        return true;
    }

    @Override
    public boolean sendEMsg(EMailSendReq req) {
        LOGGER.info("E-mail to {} (template {}, lang {}): {}", req.getAccounts(), req.getMould(), req.getLang(), req.getBodys());
        return true;
    }
}
