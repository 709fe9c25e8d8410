// Stands in for the maker's message (verification code) service: codes kept in memory for five minutes.
package com.fenlenex.stubs;

import com.fenlenex.framework.utils.RandomUtil;
import com.fenlenex.message.domain.MessageCode;
import com.fenlenex.message.service.VerifyCodeService;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VerifyCodeServiceStandIn implements VerifyCodeService {

    private static final long EXPIRE_MILLIS = 5 * 60 * 1000L;

    private final Map<String, MessageCode> codes = new ConcurrentHashMap<>();

    @Override
    public MessageCode getVerifyCode(String account, String msgId) {
        MessageCode code = new MessageCode();
        code.setAccount(account);
        code.setMsgId(msgId);
        code.setMsgCode(RandomUtil.getRandomString(6));
        code.setExpireTime(new Date(System.currentTimeMillis() + EXPIRE_MILLIS));
        codes.put(account + "#" + msgId, code);
        return code;
    }

    @Override
    public boolean checkCode(String account, String msgId, String code, boolean del) {
        String key = account + "#" + msgId;
        MessageCode stored = codes.get(key);
        if (stored == null || stored.getExpireTime().before(new Date()) || !stored.getMsgCode().equals(code)) {
            return false;
        }
        if (del) {
            codes.remove(key);
        }
        return true;
    }
}
