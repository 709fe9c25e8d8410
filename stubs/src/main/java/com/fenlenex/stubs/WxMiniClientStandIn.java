// Stands in for the maker's mini-program login API: gives each login code a session (open id and AES session key), in memory.
package com.fenlenex.stubs;

import com.fenlenex.interviewapi.client.WxMiniClient;
import com.fenlenex.interviewapi.vo.WxUserReqVo;
import com.fenlenex.interviewapi.vo.WxUserResVO;
import org.apache.commons.lang3.StringUtils;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WxMiniClientStandIn implements WxMiniClient {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, WxUserResVO> sessions = new ConcurrentHashMap<>();

    /** 同一 code 返回同一会话 */
    @Override
    public WxUserResVO getWxUser(WxUserReqVo req) {
        if (StringUtils.isBlank(req.getCode())) {
            WxUserResVO res = new WxUserResVO();
            res.setMsg("code 无效");
            return res;
        }
        return sessions.computeIfAbsent(req.getCode(), code -> {
            byte[] key = new byte[16];
            RANDOM.nextBytes(key);
            WxUserResVO res = new WxUserResVO();
            res.setOpenId("o" + UUID.randomUUID().toString().replace("-", ""));
            res.setSessionKey(Base64.getEncoder().encodeToString(key));
            return res;
        });
    }
}
