/*
 * Exchanges a WeChat mini-program login code for a session key through WxMiniClient. It then uses
 * that key with the request's iv to decrypt the request's data. The decrypted JSON is parsed into
 * GetWeiXinOpenIdResAO.
 */
package com.fenlenex.member.modular.weixin.service.impl;

import com.alibaba.fastjson.JSON;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.CommonException;
import com.fenlenex.framework.utils.JSONUtils;
import com.fenlenex.interviewapi.client.WxMiniClient;
import com.fenlenex.interviewapi.vo.WxUserReqVo;
import com.fenlenex.interviewapi.vo.WxUserResVO;
import com.fenlenex.member.modular.weixin.ato.GetWeiXinOpenIdReqAO;
import com.fenlenex.member.modular.weixin.ato.GetWeiXinOpenIdResAO;
import com.fenlenex.member.modular.weixin.service.WeiXinService;
import com.fenlenex.member.utils.AesUtil;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WeiXinServiceImpl implements WeiXinService {

    private static final Logger LOGGER = LoggerFactory.getLogger(WeiXinServiceImpl.class);

    /**
     * Remote client whose getWxUser turns the login code into a session key, or an error message.
     */
    @Autowired
    private WxMiniClient wxMiniClient;

    @Override
    public GetWeiXinOpenIdResAO getWeiXinOpenId(GetWeiXinOpenIdReqAO reqAO) throws CommonException {
        LOGGER.debug("getWeiXinOpenId 信息：" + JSONUtils.objectJsonParse(reqAO));
        WxUserReqVo wxUserReqVo = new WxUserReqVo();
        wxUserReqVo.setCode(reqAO.getCode());
        WxUserResVO wxUserResVO = wxMiniClient.getWxUser(wxUserReqVo);
        // the response carries the session key, so only the message is logged
        LOGGER.debug("getWxUser 信息：" + wxUserResVO.getMsg());
        // A message that is not blank is treated as failure and rethrown as BusinessException, so
        // decryption runs only after a successful exchange.
        if (StringUtils.isNotBlank(wxUserResVO.getMsg())) {
            throw new BusinessException(wxUserResVO.getMsg());
        }
        // The session key comes from the exchange just made, so the code and the encrypted data
        // must come from the same login.
        String decryptedJson = AesUtil.decrypt(reqAO.getData(), wxUserResVO.getSessionKey(), reqAO.getIv());
        LOGGER.debug("微信解码信息：" + decryptedJson);
        return JSON.parseObject(decryptedJson, GetWeiXinOpenIdResAO.class);
    }
}
