/*
 * Fallback for MiniProgramJobClient: each method logs the failed request as JSON at error level
 * and returns null, so callers must treat null as a failed remote call. Because it is a @Service,
 * it is registered as the bean that Feign's fallback attribute requires.
 */
package com.fenlenex.member.miniprogram.client.hystrix;

import com.alibaba.fastjson.JSON;
import com.fenlenex.framework.model.base.OperationResult;
import com.fenlenex.member.domain.NormalCancelPayReq;
import com.fenlenex.member.domain.PayReq;
import com.fenlenex.member.domain.PayRes;
import com.fenlenex.member.miniprogram.client.MiniProgramJobClient;
import com.fenlenex.member.miniprogram.vo.socket.RechargeReq;
import com.fenlenex.member.miniprogram.vo.socket.RechargeRes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MiniProgramJobHystrix implements MiniProgramJobClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(MiniProgramJobHystrix.class);

    @Override
    public RechargeRes recharge(RechargeReq rechargeReq) {
        // The request is serialized with fastjson before logging, so the log shows the full
        // payload for diagnosis.
        LOGGER.error("miniProgram-client >>>>>> recharge " + JSON.toJSONString(rechargeReq));
        return null;
    }

    @Override
    public OperationResult cancelPay(NormalCancelPayReq cancelPayReq) {
        LOGGER.error("miniProgram-client >>>>>> cancelPay " + JSON.toJSONString(cancelPayReq));
        return null;
    }

    @Override
    public PayRes pay(PayReq payReq) {
        LOGGER.error("miniProgram-client >>>>>> pay " + JSON.toJSONString(payReq));
        return null;
    }
}
