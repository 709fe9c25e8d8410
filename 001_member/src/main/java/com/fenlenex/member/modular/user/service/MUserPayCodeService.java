package com.fenlenex.member.modular.user.service;

import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.member.modular.user.ato.ContinueFlushReqAO;
import com.fenlenex.member.modular.user.ato.PayCodeReqAO;
import com.fenlenex.member.modular.user.ato.PayCodeResAO;
import com.fenlenex.member.modular.user.ato.PayStatusResAO;
import com.fenlenex.member.modular.user.ato.TryGetPayCodeReqAO;
import com.fenlenex.member.modular.user.ato.TryGetPayCodeResAO;

/**
 * <p>用户付款码接口类</p>
 *
 */
public interface MUserPayCodeService {
    /**
     * 取消付款
     * @param payCode
     * @return
     */
    boolean cancelTrade(String payCode);

    /**
     * 获取付款码
     * @param payCodeReqAO
     * @return
     * @throws BusinessException
     */
    PayCodeResAO getPayCode(PayCodeReqAO payCodeReqAO) throws BusinessException;

    /**
     * 继续刷新付款码
     *
     * @param continueFlushReqAO
     * @return
     */
    boolean continueFlush(ContinueFlushReqAO continueFlushReqAO);

    /**
     * 尝试获取付款码
     *
     * @param tryGetPayCodeReqAO
     * @return
     */
    TryGetPayCodeResAO tryGetPayCode(TryGetPayCodeReqAO tryGetPayCodeReqAO) throws BusinessException;

    /**
     * 小程序明文扫码
     *
     * @param payCode
     */
    boolean shouldNotifyMiniProgram(String payCode);


    /**
     * 用户支付状态
     *
     * @param userKid
     * @return
     */
    PayStatusResAO getPayStatus(String userKid);

    /**
     * 获取付款码
     * @param payCodeReqAO
     * @return
     * @throws BusinessException
     */
    PayCodeResAO getNewPayCode(PayCodeReqAO payCodeReqAO) throws BusinessException;

    /**
     * 小程序取消交易
     *
     * @param userKid
     * @return
     */
    boolean miniProgramCancelTrade(String userKid);
}
