/*
 * Fallback for MiniProgramWebSocketClient that logs each failed request at error level and returns
 * a placeholder. Pay-status queries get a response with status -2, heartbeats get false, and every
 * other call returns null. Callers of the OperationResult and pay-code methods must therefore
 * check for null before reading the result.
 */
package com.fenlenex.member.miniprogram.client.hystrix;

import com.alibaba.fastjson.JSON;
import com.fenlenex.framework.model.base.OperationResult;
import com.fenlenex.framework.utils.JSONUtils;
import com.fenlenex.member.miniprogram.client.MiniProgramWebSocketClient;
import com.fenlenex.member.miniprogram.vo.websocket.CancelLoginReq;
import com.fenlenex.member.miniprogram.vo.websocket.CancelPayReq;
import com.fenlenex.member.miniprogram.vo.websocket.HeatBeatReq;
import com.fenlenex.member.miniprogram.vo.websocket.InputPayPwdReq;
import com.fenlenex.member.miniprogram.vo.websocket.PayCodeReq;
import com.fenlenex.member.miniprogram.vo.websocket.PayCodeRes;
import com.fenlenex.member.miniprogram.vo.websocket.PayStatusReq;
import com.fenlenex.member.miniprogram.vo.websocket.PayStatusRes;
import com.fenlenex.member.miniprogram.vo.websocket.SelectedSetMealReq;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MiniProgramWebSocketClientHystrix implements MiniProgramWebSocketClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(MiniProgramWebSocketClientHystrix.class);

    @Override
    public PayStatusRes getPayStatus(PayStatusReq payStatusReq) {
        // Serializes with the framework's JSONUtils, while the other methods in this class use
        // fastjson.
        LOGGER.error("server-miniprogram >>>>>> getPayStatus > {}",JSONUtils.objectToJson(payStatusReq));
        PayStatusRes payStatusRes = new PayStatusRes();
        // A fixed -2 is returned in place of a real status, so a polling caller always gets a
        // readable value rather than a null response.
        payStatusRes.setStatus(-2);
        return payStatusRes;
    }

    @Override
    public PayCodeRes getUserPayCode(PayCodeReq payCodeReq) {
        LOGGER.error("server-miniprogram >>>>>> getUserPayCode > {}", JSON.toJSONString(payCodeReq));
        return null;
    }

    @Override
    public OperationResult cancelLogin(CancelLoginReq cancelLoginReq) {
        LOGGER.error("server-miniprogram >>>>>> cancelLogin > {}", JSON.toJSONString(cancelLoginReq));
        return null;
    }

    @Override
    public OperationResult cancelPay(CancelPayReq cancelPayReq) {
        LOGGER.error("server-miniprogram >>>>>> cancelPay > {}", JSON.toJSONString(cancelPayReq));
        return null;
    }

    @Override
    public OperationResult inputPayPwd(InputPayPwdReq inputPayPwdReq) {
        // Logs only the operation name, so the request carrying the pay password is not written to
        // the log.
        LOGGER.error("server-miniprogram >>>>>> inputPayPwd");
        return null;
    }

    @Override
    public OperationResult selectedSetMeal(SelectedSetMealReq selectedSetMealReq) {
        LOGGER.error("server-miniprogram >>>>>> selectedSetMeal > {}", JSON.toJSONString(selectedSetMealReq));
        return null;
    }

    @Override
    public boolean saveHeatBeat(HeatBeatReq heatBeatReq) {
        LOGGER.error("server-miniprogram >>>>>> saveHeatBeat > {}", JSON.toJSONString(heatBeatReq));
        // false doubles as the answer for a failed call, because the primitive return type cannot
        // carry null.
        return false;
    }
}
