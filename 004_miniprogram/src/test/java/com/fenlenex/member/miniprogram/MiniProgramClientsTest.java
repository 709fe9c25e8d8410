/*
 * Exercises the four mini-program Feign clients end to end against the loopback HTTP server. A
 * DynamicPropertySource starts that server before the context is built and registers it as the
 * single server-member-miniprogram instance, so every client call lands on it. Each step sets a
 * canned JSON answer, makes one call, and checks the request path, a fragment of the JSON body and
 * one decoded field of the reply. Methods run in name order, which puts whenDown_fallbacksAnswer
 * last. That test stops the shared server, so any test sorted after it would only ever see
 * fallback answers.
 */
package com.fenlenex.member.miniprogram;

import com.fenlenex.framework.domain.JKYBaseRes;
import com.fenlenex.framework.jkem.JKYCharStateEnum;
import com.fenlenex.framework.jkem.JKYIntStateEnum;
import com.fenlenex.framework.model.base.OperationResult;
import com.fenlenex.member.domain.NormalCancelPayReq;
import com.fenlenex.member.domain.PayReq;
import com.fenlenex.member.em.merchant.JKYSetMealTypeEnum;
import com.fenlenex.member.miniprogram.client.CommonClient;
import com.fenlenex.member.miniprogram.client.MiniProgramJobClient;
import com.fenlenex.member.miniprogram.client.MiniProgramSocketClient;
import com.fenlenex.member.miniprogram.client.MiniProgramWebSocketClient;
import com.fenlenex.member.miniprogram.vo.MemberUserReq;
import com.fenlenex.member.miniprogram.vo.socket.*;
import com.fenlenex.member.miniprogram.vo.websocket.*;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import static com.fenlenex.member.miniprogram.Loopback.call;
import static org.junit.jupiter.api.Assertions.*;

/** The mini-program clients through a host that imports MiniProgramConfig: the four share server-member-miniprogram. */
@SpringBootTest(classes = MiniProgramClientsTest.Host.class, properties = {"feign.circuitbreaker.enabled=true",
        // runs calls on the caller's thread: no 1 s time limit that a slow first call could trip
        "spring.cloud.circuitbreaker.resilience4j.disable-thread-pool=true"})
@TestMethodOrder(MethodOrderer.MethodName.class)
class MiniProgramClientsTest {

    // Path prefixes the calls must hit. job.pay is expected under S at the same path as
    // socket.pay, while job.cancelPay has its own /mq/job/ path.
    static final String S = "/memberMiniprogram/mq/socket/", W = "/memberMiniprogram/mq/webSocket/";

    // Smallest boot host: auto-configuration plus the imported MiniProgramConfig, which must
    // supply the four client beans injected below. There is no component scan here.
    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import(MiniProgramConfig.class)
    static class Host {
    }

    // Runs before the context exists, so the server is already listening when the clients resolve
    // the service name. Its URI carries the free port picked for port 0, and index [0] makes it
    // the only instance.
    @DynamicPropertySource
    static void server(DynamicPropertyRegistry r) throws Exception {
        String uri = Loopback.start();
        r.add("spring.cloud.discovery.client.simple.instances.server-member-miniprogram[0].uri", () -> uri);
    }

    @Autowired
    CommonClient common;
    @Autowired
    MiniProgramSocketClient socket;
    @Autowired
    MiniProgramJobClient job;
    @Autowired
    MiniProgramWebSocketClient ws;

    // The account goes out as a JSON field and the reply's kid is read back; this path lies
    // outside both /mq/ prefixes.
    @Test
    void commonClientFindsAMemberByAccount() throws Exception {
        MemberUserReq req = new MemberUserReq();
        req.setAccount("13900000001");
        assertEquals("u1", call("{\"kid\":\"u1\"}", () -> common.getMemberUserByAccount(req),
                "/memberMiniprogram/index/getMemberUserByAccount", "\"account\":\"13900000001\"").getKid());
    }

    @Test
    void socketClientSendsCodesBindsCardsAndLogsInAndOut() throws Exception {
        SendCodeReq code = new SendCodeReq();
        code.setMobile("13900000001");
        // The enum is decoded from its name in the JSON, so the answer must spell a constant
        // exactly, here SUCCESS.
        assertEquals(JKYIntStateEnum.SUCCESS, call("{\"intState\":\"SUCCESS\"}", () -> socket.sendCode(code),
                S + "send-code", "\"mobile\":\"13900000001\"").getIntState());
        RegisterOrBindingReq bind = new RegisterOrBindingReq();
        bind.setCard("C1");
        assertEquals(JKYCharStateEnum.B, call("{\"charState\":\"B\"}", () -> socket.registerOrBinding(bind),
                S + "register-or-bind", "\"card\":\"C1\"").getCharState());
        RegisterEntityCardReq card = new RegisterEntityCardReq();
        card.setUuid("U1");
        // A one-letter JSON string must decode to a value equal to the char 'Y'; charState A is
        // answered as well but not checked.
        assertEquals('Y', call("{\"charState\":\"A\",\"sendCardState\":\"Y\"}", () -> socket.registerEntityCard(card),
                S + "register-entity-card", "\"uuid\":\"U1\"").getSendCardState());
        LoginReq login = new LoginReq();
        login.setPayCode("P1");
        assertEquals("K1", call("{\"intState\":\"SUCCESS\",\"secretKey\":\"K1\"}", () -> socket.login(login),
                S + "login", "\"payCode\":\"P1\"").getSecretKey());
        LogoutReq logout = new LogoutReq();
        logout.setDeviceMac("M1");
        assertEquals(JKYIntStateEnum.LOGOUT, call("{\"intState\":\"LOGOUT\"}", () -> socket.logout(logout),
                S + "logout", "\"deviceMac\":\"M1\"").getIntState());
        // The mobile travels as a query parameter, so the whole query string belongs to the
        // expected path. The body fragment is empty, which any body contains, and the answer is a
        // bare string rather than a JSON object.
        assertEquals("13900000009", call("13900000009", () -> socket.getSuperMerchantMobile("13900000001"),
                S + "getSuperMerchantMobile?mobile=13900000001", ""));
        assertEquals(18, call("{\"barCodePrefix\":\"66\",\"barCodeLength\":18}", socket::getJiKaCloudBarCodeInfo,
                S + "ji-ka-cloud-bar-code-info", "").getBarCodeLength());
    }

    @Test
    void socketAndJobClientsPayAndRecharge() throws Exception {
        PayReq pay = new PayReq();
        pay.setPayCode("P2");
        assertEquals("T1", call("{\"tradeCode\":\"T1\"}", () -> socket.pay(pay), S + "pay", "\"payCode\":\"P2\"")
                .getTradeCode());
        CloudPayReq cloudPay = new CloudPayReq();
        cloudPay.setCloudPayCode("CP1");
        assertEquals("CT1", call("{\"cloudTradeCode\":\"CT1\"}", () -> socket.cloudPay(cloudPay), S + "cloudPay",
                "\"cloudPayCode\":\"CP1\"").getCloudTradeCode());
        RechargeReq recharge = new RechargeReq();
        recharge.setCash(new BigDecimal("50"));
        // BigDecimal.equals compares scale as well as value, so the JSON number 150 must decode
        // with scale 0 to equal new BigDecimal("150"). Likewise, cash 50 must serialise as the
        // bare number 50 for the fragment to match.
        assertEquals(new BigDecimal("150"), call("{\"afterBalance\":150}", () -> socket.recharge(recharge),
                S + "recharge", "\"cash\":50").getAfterBalance());
        CloudPayRechargeReq cloudRecharge = new CloudPayRechargeReq();
        cloudRecharge.setCloudPayCode("CR1");
        assertEquals("T2", call("{\"tradeCode\":\"T2\"}", () -> socket.cloudPayRecharge(cloudRecharge),
                S + "cloud-pay-recharge", "\"cloudPayCode\":\"CR1\"").getTradeCode());
        GetSetMealListReq meals = new GetSetMealListReq();
        meals.setSetMealType(JKYSetMealTypeEnum.积分兑换);
        // The enum constant is sent by its Chinese name. Each set meal arrives as a Map, so its
        // kid is read with get.
        assertEquals("m1", call("{\"setMealList\":[{\"kid\":\"m1\"}]}", () -> socket.getSetMealList(meals),
                S + "getSetMealList", "\"setMealType\":\"积分兑换\"").getSetMealList().get(0).get("kid"));
        // The job client reuses the same PayReq and is expected at the same socket pay path; only
        // the answered trade code differs.
        assertEquals("T3", call("{\"tradeCode\":\"T3\"}", () -> job.pay(pay), S + "pay", "\"payCode\":\"P2\"")
                .getTradeCode());
        NormalCancelPayReq cancel = new NormalCancelPayReq();
        cancel.setPayCode("P2");
        assertTrue(call("{\"success\":true}", () -> job.cancelPay(cancel), "/memberMiniprogram/mq/job/cancel-pay",
                "\"payCode\":\"P2\"").isSuccess());
    }

    @Test
    void webSocketClientPayStatusCodeHeartbeatAndCancels() throws Exception {
        PayStatusReq status = new PayStatusReq();
        status.setUserKid("u1");
        assertEquals(3, call("{\"status\":3}", () -> ws.getPayStatus(status), W + "pay-status", "\"userKid\":\"u1\"")
                .getStatus());
        PayCodeReq payCode = new PayCodeReq();
        payCode.setBarCodePrefix("88");
        assertEquals("880001", call("{\"payCode\":\"880001\",\"joinJobList\":true}", () -> ws.getUserPayCode(payCode),
                W + "pay-code", "\"barCodePrefix\":\"88\"").getPayCode());
        HeatBeatReq beat = new HeatBeatReq();
        beat.setUserKid("u1");
        // The heartbeat reply is the bare JSON literal true, decoded to a boolean.
        assertTrue(call("true", () -> ws.saveHeatBeat(beat), W + "saveHeatBeat", "\"userKid\":\"u1\""));
        CancelLoginReq cancelLogin = new CancelLoginReq();
        cancelLogin.setUserKid("u2");
        CancelPayReq cancelPay = new CancelPayReq();
        cancelPay.setUserKid("u3");
        InputPayPwdReq pwd = new InputPayPwdReq();
        pwd.setPayPwd("123456");
        SelectedSetMealReq meal = new SelectedSetMealReq();
        meal.setUserSetMealKid("s1");
        String ok = "{\"success\":true}";
        // For the two cancel calls, only the quoted user key is matched, so these checks do not
        // pin the JSON field name.
        assertTrue(call(ok, () -> ws.cancelLogin(cancelLogin), W + "cancel-login", "\"u2\"").isSuccess());
        assertTrue(call(ok, () -> ws.cancelPay(cancelPay), W + "cancel-pay", "\"u3\"").isSuccess());
        assertTrue(call(ok, () -> ws.inputPayPwd(pwd), W + "input-pay-pwd", "\"payPwd\":\"123456\"").isSuccess());
        assertTrue(call(ok, () -> ws.selectedSetMeal(meal), W + "selectedSetMeal", "\"userSetMealKid\":\"s1\"")
                .isSuccess());
    }

    @Test
    void whenDown_fallbacksAnswer() throws Exception {
        // Stops the shared server at once. Later calls fail to connect, and with the circuit
        // breaker on, the clients' fallbacks answer instead of throwing.
        Loopback.server.stop(0);
        for (JKYBaseRes r : List.of(socket.sendCode(new SendCodeReq()), socket.login(new LoginReq()),
                socket.logout(new LogoutReq()), socket.pay(new PayReq()), socket.cloudPay(new CloudPayReq()),
                socket.recharge(new RechargeReq()), socket.cloudPayRecharge(new CloudPayRechargeReq()),
                socket.getSetMealList(new GetSetMealListReq()))) {
            // These eight socket calls fall back to a JKYBaseRes with int state FAIL and the
            // message 系统错误.
            assertEquals(JKYIntStateEnum.FAIL, r.getIntState());
            assertEquals("系统错误", r.getMsg());
        }
        for (JKYBaseRes r : List.of(socket.registerOrBinding(new RegisterOrBindingReq()),
                socket.registerEntityCard(new RegisterEntityCardReq()))) {
            // The two card registrations report failure through char state X instead.
            assertEquals(JKYCharStateEnum.X, r.getCharState());
            assertEquals("系统错误", r.getMsg());
        }
        // Arrays.asList is used because List.of throws NullPointerException on null elements, and
        // each of these fallbacks is expected to return null.
        for (Object r : Arrays.asList(common.getMemberUserByAccount(new MemberUserReq()),
                socket.getSuperMerchantMobile("13900000001"), job.pay(new PayReq()), job.recharge(new RechargeReq()),
                job.cancelPay(new NormalCancelPayReq()), ws.getUserPayCode(new PayCodeReq()),
                ws.cancelLogin(new CancelLoginReq()), ws.cancelPay(new CancelPayReq()),
                ws.inputPayPwd(new InputPayPwdReq()), ws.selectedSetMeal(new SelectedSetMealReq()))) {
            assertNull(r);
        }
        // Pay status falls back to a reply with status -2 rather than null.
        assertEquals(-2, ws.getPayStatus(new PayStatusReq()).getStatus());
        assertFalse(ws.saveHeatBeat(new HeatBeatReq()));
        // Bar-code info falls back to prefix 88 and length 19. These differ from the 66 and 18
        // answered while the server was up, so a live answer could not pass here.
        JiKaCloudBarCodeInfoRes barCode = socket.getJiKaCloudBarCodeInfo();
        assertEquals("88", barCode.getBarCodePrefix());
        assertEquals(19, barCode.getBarCodeLength());
    }
}
