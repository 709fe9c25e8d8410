/*
 * Feign client for the mini-program service's web-socket endpoints that are used while a payment
 * is in progress. They cover polling pay status, fetching a user pay code, recording heartbeats,
 * cancelling login or payment, submitting a pay password and choosing a set meal. Failures go to
 * MiniProgramWebSocketClientHystrix, which returns a pay status of -2, false for heartbeats and
 * null for the rest.
 */
package com.fenlenex.member.miniprogram.client;

import com.fenlenex.framework.model.base.OperationResult;
import com.fenlenex.member.miniprogram.client.hystrix.MiniProgramWebSocketClientHystrix;
import com.fenlenex.member.miniprogram.vo.websocket.CancelLoginReq;
import com.fenlenex.member.miniprogram.vo.websocket.CancelPayReq;
import com.fenlenex.member.miniprogram.vo.websocket.HeatBeatReq;
import com.fenlenex.member.miniprogram.vo.websocket.InputPayPwdReq;
import com.fenlenex.member.miniprogram.vo.websocket.PayCodeReq;
import com.fenlenex.member.miniprogram.vo.websocket.PayCodeRes;
import com.fenlenex.member.miniprogram.vo.websocket.PayStatusReq;
import com.fenlenex.member.miniprogram.vo.websocket.PayStatusRes;
import com.fenlenex.member.miniprogram.vo.websocket.SelectedSetMealReq;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "server-member-miniprogram", contextId = "miniProgramWebSocketClient", fallback = MiniProgramWebSocketClientHystrix.class)
public interface MiniProgramWebSocketClient {

    String PATH = "/memberMiniprogram/mq/webSocket/";

    @PostMapping(PATH + "pay-status")
    PayStatusRes getPayStatus(@RequestBody PayStatusReq payStatusReq);

    @PostMapping(PATH + "pay-code")
    PayCodeRes getUserPayCode(@RequestBody PayCodeReq payCodeReq);

    /**
     * Returns a primitive boolean, so false covers both a failed call and a negative answer from
     * the service.
     */
    @PostMapping(PATH + "saveHeatBeat")
    boolean saveHeatBeat(@RequestBody HeatBeatReq heatBeatReq);

    @PostMapping(PATH + "cancel-login")
    OperationResult cancelLogin(@RequestBody CancelLoginReq cancelLoginReq);

    /**
     * Posts to /memberMiniprogram/mq/webSocket/cancel-pay, a different endpoint from the job
     * client's job/cancel-pay.
     */
    @PostMapping(PATH + "cancel-pay")
    OperationResult cancelPay(@RequestBody CancelPayReq cancelPayReq);

    @PostMapping(PATH + "input-pay-pwd")
    OperationResult inputPayPwd(@RequestBody InputPayPwdReq inputPayPwdReq);

    @PostMapping(PATH + "selectedSetMeal")
    OperationResult selectedSetMeal(@RequestBody SelectedSetMealReq selectedSetMealReq);
}
