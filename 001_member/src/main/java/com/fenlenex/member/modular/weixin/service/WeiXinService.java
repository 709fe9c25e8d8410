/*
 * Declares the lookup that turns a WeChat login code plus encrypted data into a parsed result.
 */
package com.fenlenex.member.modular.weixin.service;

import com.fenlenex.framework.exception.CommonException;
import com.fenlenex.member.modular.weixin.ato.GetWeiXinOpenIdReqAO;
import com.fenlenex.member.modular.weixin.ato.GetWeiXinOpenIdResAO;

public interface WeiXinService {
    /**
     * @Description 微信解密
     **/
    GetWeiXinOpenIdResAO getWeiXinOpenId(GetWeiXinOpenIdReqAO reqAO) throws CommonException;
}
