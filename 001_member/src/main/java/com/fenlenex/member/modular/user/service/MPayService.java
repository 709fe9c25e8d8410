package com.fenlenex.member.modular.user.service;

import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.CommonException;
import com.fenlenex.member.domain.PayReq;
import com.fenlenex.member.domain.PayRes;
import com.fenlenex.member.modular.billrecord.ato.RecordAO;
import com.fenlenex.member.modular.user.ato.PayInvalidResAO;
import com.fenlenex.member.modular.user.ato.PayReqAO;
import com.fenlenex.member.modular.user.ato.PayResAO;
import com.fenlenex.member.modular.user.ato.RechargeCheckReqAO;
import com.fenlenex.member.modular.user.ato.RechargeCheckResAO;
import com.fenlenex.member.pojo.TUserSetMeal;

/**
 * <p>支付服务接口类</p>
 *
 */
public interface MPayService {
    /**
     * 商家支付前置校验
     *
     * @param payReq
     * @param payRes
     * @param payReqAO
     * @param payResAO
     * @param tUserSetMeal
     * @return
     * @throws BusinessException
     */
    PayInvalidResAO checkPay(PayReq payReq, PayRes payRes, PayReqAO payReqAO, PayResAO payResAO, TUserSetMeal tUserSetMeal) throws BusinessException;

    /**
     * 支付、账单、回调
     *
     * @param payReqAO
     * @param payRes
     * @param payResAO
     * @param tUserSetMeal
     * @throws BusinessException
     */
    RecordAO payAndBill(PayReqAO payReqAO, PayRes payRes, PayResAO payResAO, TUserSetMeal tUserSetMeal) throws BusinessException;

    /**
     * 充值校验
     *
     * @param rechargeCheckReqAO
     * @return
     * @throws CommonException
     */
    RechargeCheckResAO rechargeCheck(RechargeCheckReqAO rechargeCheckReqAO) throws CommonException;

}
