/*
 * Feign client for the mini-program service's job and message-queue endpoints: a recharge, a
 * cancel of a pending payment and a payment, each posted as a JSON body. When a call fails,
 * MiniProgramJobHystrix takes over; it logs the request and returns null.
 */
package com.fenlenex.member.miniprogram.client;

import com.fenlenex.framework.model.base.OperationResult;
import com.fenlenex.member.domain.NormalCancelPayReq;
import com.fenlenex.member.domain.PayReq;
import com.fenlenex.member.domain.PayRes;
import com.fenlenex.member.miniprogram.client.hystrix.MiniProgramJobHystrix;
import com.fenlenex.member.miniprogram.vo.socket.RechargeReq;
import com.fenlenex.member.miniprogram.vo.socket.RechargeRes;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "server-member-miniprogram", contextId = "miniProgramJobClient", fallback = MiniProgramJobHystrix.class)
public interface MiniProgramJobClient {

    String PATH = "/memberMiniprogram/mq/";

    /**
     * Resolves to /memberMiniprogram/mq/socket/recharge, the same URL as
     * MiniProgramSocketClient.recharge, but this client's fallback yields null instead of a
     * failure response.
     */
    @PostMapping(PATH + "socket/recharge")
    RechargeRes recharge(@RequestBody RechargeReq rechargeReq);

    /**
     * Resolves to /memberMiniprogram/mq/job/cancel-pay.
     */
    @PostMapping(PATH + "job/cancel-pay")
    OperationResult cancelPay(@RequestBody NormalCancelPayReq cancelPayReq);

    /**
     * Same URL as MiniProgramSocketClient.pay; only the fallback behaviour differs.
     */
    @PostMapping(PATH + "socket/pay")
    PayRes pay(@RequestBody PayReq payReq);
}
