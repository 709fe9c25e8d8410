/*
 * Fallback for MiniProgramSocketClient that turns a failed remote call into a ready-made answer
 * instead of an exception. Most methods log the request as JSON and return a fresh response whose
 * state is set to failure, using the int enum FAIL or the char enum X depending on the response
 * type, with a fixed system-error message. Two methods differ: getSuperMerchantMobile returns
 * null, and getJiKaCloudBarCodeInfo returns usable default bar code settings, so callers still get
 * a prefix and a length to work with.
 */
package com.fenlenex.member.miniprogram.client.hystrix;

import com.alibaba.fastjson.JSON;
import com.fenlenex.framework.exception.CommonException;
import com.fenlenex.framework.jkem.JKYCharStateEnum;
import com.fenlenex.framework.jkem.JKYIntStateEnum;
import com.fenlenex.member.domain.LoginRes;
import com.fenlenex.member.domain.PayReq;
import com.fenlenex.member.domain.PayRes;
import com.fenlenex.member.miniprogram.client.MiniProgramSocketClient;
import com.fenlenex.member.miniprogram.vo.socket.CloudPayRechargeReq;
import com.fenlenex.member.miniprogram.vo.socket.CloudPayRechargeRes;
import com.fenlenex.member.miniprogram.vo.socket.CloudPayReq;
import com.fenlenex.member.miniprogram.vo.socket.CloudPayRes;
import com.fenlenex.member.miniprogram.vo.socket.GetSetMealListReq;
import com.fenlenex.member.miniprogram.vo.socket.GetSetMealListRes;
import com.fenlenex.member.miniprogram.vo.socket.JiKaCloudBarCodeInfoRes;
import com.fenlenex.member.miniprogram.vo.socket.LoginReq;
import com.fenlenex.member.miniprogram.vo.socket.LogoutReq;
import com.fenlenex.member.miniprogram.vo.socket.LogoutRes;
import com.fenlenex.member.miniprogram.vo.socket.RechargeReq;
import com.fenlenex.member.miniprogram.vo.socket.RechargeRes;
import com.fenlenex.member.miniprogram.vo.socket.RegisterEntityCardReq;
import com.fenlenex.member.miniprogram.vo.socket.RegisterEntityCardRes;
import com.fenlenex.member.miniprogram.vo.socket.RegisterOrBindingReq;
import com.fenlenex.member.miniprogram.vo.socket.RegisterOrBindingRes;
import com.fenlenex.member.miniprogram.vo.socket.SendCodeReq;
import com.fenlenex.member.miniprogram.vo.socket.SendCodeRes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MiniProgramSocketClientHystrix implements MiniProgramSocketClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(MiniProgramSocketClientHystrix.class);

    @Override
    public SendCodeRes sendCode(SendCodeReq sendCodeReq) {
        LOGGER.error("miniProgram-client >>>>>> sendCode " + JSON.toJSONString(sendCodeReq));
        SendCodeRes res = new SendCodeRes();
        // FAIL marks the response as failed; callers decide success by this state, not by whether
        // the response is non-null.
        res.setIntState(JKYIntStateEnum.FAIL);
        res.setMsg("系统错误");
        return res;
    }

    @Override
    public RegisterOrBindingRes registerOrBinding(RegisterOrBindingReq registerOrBindingReq) {
        LOGGER.error("miniProgram-client >>>>>> registerOrBinding " + JSON.toJSONString(registerOrBindingReq));
        RegisterOrBindingRes res = new RegisterOrBindingRes();
        // This response type uses the char state enum, so failure is signalled by X rather than
        // the int FAIL used elsewhere.
        res.setCharState(JKYCharStateEnum.X);
        res.setMsg("系统错误");
        return res;
    }

    /**
     * Returns LogoutRes, a narrower type than the interface's JKYBaseRes, which Java allows as a
     * covariant return.
     */
    @Override
    public LogoutRes logout(LogoutReq logoutReq) {
        LOGGER.error("miniProgram-client >>>>>> logout " + JSON.toJSONString(logoutReq));
        LogoutRes res = new LogoutRes();
        res.setIntState(JKYIntStateEnum.FAIL);
        res.setMsg("系统错误");
        return res;
    }

    @Override
    public RegisterEntityCardRes registerEntityCard(RegisterEntityCardReq registerEntityCardReq) {
        // Builds the failure response without writing a log entry first.
        RegisterEntityCardRes res = new RegisterEntityCardRes();
        res.setCharState(JKYCharStateEnum.X);
        res.setMsg("系统错误");
        return res;
    }

    /**
     * 获取超级商户手机号
     */
    @Override
    public String getSuperMerchantMobile(String mobile) throws CommonException{
        // Only the raw mobile is logged, since there is no request object to serialize. Null is
        // returned rather than an exception, despite the throws clause.
        LOGGER.error("miniProgram-client >>>>>> getSuperMerchantMobile " + mobile);
        return null;
    }

    @Override
    public LoginRes login(LoginReq loginReq) {
        // Logs only the operation name, not the login request.
        LOGGER.error("miniProgram-client >>>>>> login");
        LoginRes res = new LoginRes();
        res.setIntState(JKYIntStateEnum.FAIL);
        res.setMsg("系统错误");
        return res;
    }

    @Override
    public PayRes pay(PayReq payReq) {
        LOGGER.error("miniProgram-client >>>>>> pay " + JSON.toJSONString(payReq));
        // Pay failures come back as a FAIL PayRes, unlike MiniProgramJobHystrix.pay, which returns
        // null for the same endpoint.
        PayRes res = new PayRes();
        res.setIntState(JKYIntStateEnum.FAIL);
        res.setMsg("系统错误");
        return res;
    }

    @Override
    public CloudPayRes cloudPay(CloudPayReq cloudPayReq) {
        LOGGER.error("miniProgram-client >>>>>> cloudPay " + JSON.toJSONString(cloudPayReq));
        CloudPayRes res = new CloudPayRes();
        res.setIntState(JKYIntStateEnum.FAIL);
        res.setMsg("系统错误");
        return res;
    }

    @Override
    public RechargeRes recharge(RechargeReq rechargeReq) {
        LOGGER.error("miniProgram-client >>>>>> recharge " + JSON.toJSONString(rechargeReq));
        RechargeRes res = new RechargeRes();
        res.setIntState(JKYIntStateEnum.FAIL);
        res.setMsg("系统错误");
        return res;
    }

    @Override
    public CloudPayRechargeRes cloudPayRecharge(CloudPayRechargeReq cloudPayRechargeReq) {
        LOGGER.error("miniProgram-client >>>>>> cloudPayRecharge " + JSON.toJSONString(cloudPayRechargeReq));
        CloudPayRechargeRes res = new CloudPayRechargeRes();
        res.setIntState(JKYIntStateEnum.FAIL);
        res.setMsg("系统错误");
        return res;
    }

    @Override
    public JiKaCloudBarCodeInfoRes getJiKaCloudBarCodeInfo() {
        LOGGER.error("miniProgram-client >>>>>> getJiKaCloudBarCodeInfo ");
        JiKaCloudBarCodeInfoRes res = new JiKaCloudBarCodeInfoRes();
        // Fixed default prefix, used when the service cannot supply one.
        res.setBarCodePrefix("88");
        // Length is the prefix length plus 17, so with the two-character prefix it is 2 + 17 = 19.
        // Reading the prefix back keeps the two values consistent if the prefix is changed.
        res.setBarCodeLength(res.getBarCodePrefix().length() + 17);
        return res;
    }

    @Override
    public GetSetMealListRes getSetMealList(GetSetMealListReq getSetMealListReq) {
        LOGGER.error("miniProgram-client >>>>>> getSetMealList " + JSON.toJSONString(getSetMealListReq));
        GetSetMealListRes res = new GetSetMealListRes();
        res.setIntState(JKYIntStateEnum.FAIL);
        res.setMsg("系统错误");
        return res;
    }
}
