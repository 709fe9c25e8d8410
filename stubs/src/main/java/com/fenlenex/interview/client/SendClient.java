// Stand-in for the maker's message-sending service client: sends SMS and e-mail; true = sent.
package com.fenlenex.interview.client;

import com.fenlenex.interview.vo.EMailSendReq;
import com.fenlenex.interview.vo.PhoneSendReq;

public interface SendClient {

    boolean sendPMsg(PhoneSendReq req);

    boolean sendEMsg(EMailSendReq req);
}
