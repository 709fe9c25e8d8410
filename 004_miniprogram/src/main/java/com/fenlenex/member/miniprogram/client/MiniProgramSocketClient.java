/*
 * Feign client for the mini-program service's socket endpoints, covering a member's steps from
 * verification code, registration or card binding, login and logout through payment, cloud
 * payment, recharge and set-meal listing. Every method posts to a URL built from PATH plus a
 * per-call suffix. When a call fails, MiniProgramSocketClientHystrix takes over. For most calls it
 * returns a response marked as failed with a system-error message, so callers check the state
 * field rather than testing for null.
 */
package com.fenlenex.member.miniprogram.client;

import com.fenlenex.framework.domain.JKYBaseRes;
import com.fenlenex.framework.exception.CommonException;
import com.fenlenex.member.domain.LoginRes;
import com.fenlenex.member.domain.PayReq;
import com.fenlenex.member.domain.PayRes;
import com.fenlenex.member.miniprogram.client.hystrix.MiniProgramSocketClientHystrix;
import com.fenlenex.member.miniprogram.vo.socket.CloudPayRechargeReq;
import com.fenlenex.member.miniprogram.vo.socket.CloudPayRechargeRes;
import com.fenlenex.member.miniprogram.vo.socket.CloudPayReq;
import com.fenlenex.member.miniprogram.vo.socket.CloudPayRes;
import com.fenlenex.member.miniprogram.vo.socket.GetSetMealListReq;
import com.fenlenex.member.miniprogram.vo.socket.GetSetMealListRes;
import com.fenlenex.member.miniprogram.vo.socket.JiKaCloudBarCodeInfoRes;
import com.fenlenex.member.miniprogram.vo.socket.LoginReq;
import com.fenlenex.member.miniprogram.vo.socket.LogoutReq;
import com.fenlenex.member.miniprogram.vo.socket.RechargeReq;
import com.fenlenex.member.miniprogram.vo.socket.RechargeRes;
import com.fenlenex.member.miniprogram.vo.socket.RegisterEntityCardReq;
import com.fenlenex.member.miniprogram.vo.socket.RegisterEntityCardRes;
import com.fenlenex.member.miniprogram.vo.socket.RegisterOrBindingReq;
import com.fenlenex.member.miniprogram.vo.socket.RegisterOrBindingRes;
import com.fenlenex.member.miniprogram.vo.socket.SendCodeReq;
import com.fenlenex.member.miniprogram.vo.socket.SendCodeRes;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "server-member-miniprogram", contextId = "miniProgramSocketClient", fallback = MiniProgramSocketClientHystrix.class)
public interface MiniProgramSocketClient {

    /**
     * Shared prefix; for example, send-code resolves to /memberMiniprogram/mq/socket/send-code.
     */
    String PATH = "/memberMiniprogram/mq/socket/";

    @PostMapping(PATH + "send-code")
    SendCodeRes sendCode(@RequestBody SendCodeReq sendCodeReq);

    @PostMapping(PATH + "register-or-bind")
    RegisterOrBindingRes registerOrBinding(@RequestBody RegisterOrBindingReq registerOrBindingReq);

    /**
     * The mobile number travels as a query parameter rather than a JSON body. The fallback returns
     * null, so callers must handle a missing result as well as the declared CommonException.
     */
    @PostMapping(PATH + "getSuperMerchantMobile")
    String getSuperMerchantMobile(@RequestParam(value = "mobile")String mobile)throws CommonException;

    /**
     * Declared to return JKYBaseRes; the fallback returns the narrower LogoutRes in its place.
     */
    @PostMapping(PATH + "logout")
    JKYBaseRes logout(@RequestBody LogoutReq logoutReq);

    @PostMapping(PATH + "register-entity-card")
    RegisterEntityCardRes registerEntityCard(@RequestBody RegisterEntityCardReq registerEntityCardReq);

    @PostMapping(PATH + "login")
    LoginRes login(@RequestBody LoginReq loginReq);

    /**
     * Same URL as MiniProgramJobClient.pay; only the fallback behaviour differs.
     */
    @PostMapping(PATH + "pay")
    PayRes pay(@RequestBody PayReq payReq);

    @PostMapping(PATH + "cloudPay")
    CloudPayRes cloudPay(@RequestBody CloudPayReq cloudPayReq);

    @PostMapping(PATH + "recharge")
    RechargeRes recharge(@RequestBody RechargeReq rechargeReq);

    @PostMapping(PATH + "cloud-pay-recharge")
    CloudPayRechargeRes cloudPayRecharge(@RequestBody CloudPayRechargeReq cloudPayRechargeReq);

    /**
     * Posts with no body. On failure the fallback supplies default bar code settings instead of an
     * error state.
     */
    @PostMapping(PATH + "ji-ka-cloud-bar-code-info")
    JiKaCloudBarCodeInfoRes getJiKaCloudBarCodeInfo();

    @PostMapping(PATH + "getSetMealList")
    GetSetMealListRes getSetMealList(@RequestBody GetSetMealListReq getSetMealListReq);
}
