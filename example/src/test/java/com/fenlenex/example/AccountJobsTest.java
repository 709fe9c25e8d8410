/*
 * Drives the member account services inside the full example context and checks what they store
 * and return. Users come from wxUser, which makes WeChat users with or without a mobile, or from
 * the inherited user() helper. Mobile binding goes through resetAccount, with requests built by
 * bind. The tests cover decrypting WeChat user data, sign-in by unionId, binding and changing a
 * mobile, the pay password and free-pay switch, verification codes and the token interceptor. Each
 * test makes its own users from fresh kid() and mobile() values.
 */
package com.fenlenex.example;

import com.fenlenex.framework.em.MessageType;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.SystemException;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.interviewapi.client.WxMiniClient;
import com.fenlenex.interviewapi.vo.WxUserReqVo;
import com.fenlenex.member.modular.sys.service.MMsgService;
import com.fenlenex.member.modular.user.ato.*;
import com.fenlenex.member.modular.user.service.MUserService;
import com.fenlenex.member.modular.weixin.ato.GetWeiXinOpenIdReqAO;
import com.fenlenex.member.modular.weixin.ato.GetWeiXinOpenIdResAO;
import com.fenlenex.member.modular.weixin.service.WeiXinService;
import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.token.ato.TokenUser;
import com.fenlenex.member.token.service.TokenService;
import com.fenlenex.message.domain.MessageCode;
import com.fenlenex.stubs.SsoUserClientStandIn;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** WeChat sign-in, mobile binding, pay password and free pay, codes, tokens. */
class AccountJobsTest extends JobTestBase {

    @Autowired
    private MUserService userService;
    @Autowired
    private WeiXinService weiXinService;
    @Autowired
    private WxMiniClient wxMiniClient;
    @Autowired
    private MMsgService msgService;
    @Autowired
    private TokenService tokenService;
    @Autowired
    private SsoUserClientStandIn ssoUsers;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private WebApplicationContext context;

    /** A WeChat user with the given account (null = no mobile yet). */
    private TUser wxUser(String account) {
        TUser user = new TUser();
        user.setUserKid(kid());
        user.setAccount(account);
        user.setUnionId("u" + kid());
        user.setUsSign(System.nanoTime());
        EntityUtils.init(user);
        userService.addUser(user);
        return user;
    }

    /**
     * Fresh unionId and openId on every call, so binding one mobile twice means two different
     * WeChat identities; that is how the taken-mobile case is reached.
     */
    private CheckCodeReqsAO bind(String mobile) {
        CheckCodeReqsAO req = new CheckCodeReqsAO();
        req.setMobile(mobile);
        req.setUnionId("u" + kid());
        req.setOpenId("o" + kid());
        req.setNickName("nick");
        return req;
    }

    /**
     * Joins the error code and its first argument, as in 45000/ followed by the lang enum. An
     * exception without args would throw ArrayIndexOutOfBoundsException here.
     */
    private static String code(SystemException e) {
        return e.getCode() + "/" + e.getArgs()[0];
    }

    @Test
    void decryptsUserDataWithTheSessionKey() throws Exception {
        GetWeiXinOpenIdReqAO req = new GetWeiXinOpenIdReqAO();
        req.setCode("c" + kid());
        WxUserReqVo login = new WxUserReqVo();
        login.setCode(req.getCode());
        // Fetches the session key for the same code the service will use, so the test encrypts
        // with the key the service decrypts with.
        String sessionKey = wxMiniClient.getWxUser(login).getSessionKey();
        // substring(0, 16) needs kid() to be at least 16 characters long. The UTF-8 bytes form the
        // 16-byte AES IV only if those characters are single-byte.
        byte[] iv = kid().substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(sessionKey), "AES"),
                new IvParameterSpec(iv));
        String json = "{\"openId\":\"o1\",\"unionId\":\"u1\",\"nickName\":\"小明\",\"gender\":1,\"watermark\":{\"appid\":\"wx9\",\"timestamp\":7}}";
        req.setData(Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8))));
        req.setIv(Base64.getEncoder().encodeToString(iv));
        GetWeiXinOpenIdResAO res = weiXinService.getWeiXinOpenId(req);
        // The six fields, including the nested watermark, are joined so that one assertion shows
        // all of them.
        assertEquals("u1/o1/小明/1/wx9/7", res.getUnionId() + "/" + res.getOpenId() + "/" + res.getNickName() + "/"
                + res.getGender() + "/" + res.getWatermark().getAppid() + "/" + res.getWatermark().getTimestamp());

        req.setCode(" "); // the login service answers with a message
        // The message the login service gives for the blank code becomes the BusinessException
        // text.
        assertEquals("code 无效", assertThrows(BusinessException.class, () -> weiXinService.getWeiXinOpenId(req)).getMessage());
    }

    @Test
    void signsInByUnionId() throws Exception {
        UserInfoReqAO req = new UserInfoReqAO();
        req.setUnionId("u" + kid());
        req.setNickName("nick");
        req.setAvatarUrl("http://pic/1");
        // An unknown unionId answers state 0, echoes the unionId and carries no user kid.
        GetUserByUnionIdAO unknown = userService.getUserByUnionId(req);
        assertEquals(0, unknown.getState());
        assertEquals(req.getUnionId(), unknown.getUnionId());
        assertNull(unknown.getUserKid());

        TUser noMobile = wxUser(null);
        req.setUnionId(noMobile.getUnionId());
        // A user without a mobile is found but stays at state 0, with its kid and no token.
        GetUserByUnionIdAO half = userService.getUserByUnionId(req);
        assertEquals(0, half.getState());
        assertEquals(noMobile.getUserKid(), half.getUserKid());
        assertNull(half.getToken());

        TUser known = wxUser(mobile());
        req.setUnionId(known.getUnionId());
        // With a mobile, the state is 1 and the phone is returned. The request's nick and avatar
        // are saved to the user, and the token resolves back to the user's kid and usSign.
        GetUserByUnionIdAO in = userService.getUserByUnionId(req);
        assertEquals(1, in.getState());
        assertEquals(known.getAccount(), in.getPhone());
        TUser saved = userService.getUserByKid(known.getUserKid());
        assertEquals("nick http://pic/1", saved.getName() + " " + saved.getPicture());
        TokenUser tokenUser = tokenService.getTokenUserByToken(in.getToken());
        assertEquals(known.getUserKid() + "/" + known.getUsSign(), tokenUser.getUserId() + "/" + tokenUser.getUsSign());
    }

    @Test
    void bindsOrChangesTheMobile() throws Exception {
        // a new mobile signs up: a user with a usSign, registered and logged in
        CheckCodeReqsAO req = bind(mobile());
        // A new mobile creates a user under area code 86 with an empty pay password and a usSign.
        // The user is registered with the SSO client under Cust- plus its row id, with the kid as
        // account name, and the reply holds a token for it.
        GetUserByUnion res = userService.resetAccount(req);
        TUser created = userService.getUserByAndAccountWithAreaCode(req.getMobile(), "86");
        assertEquals(req.getUnionId(), created.getUnionId());
        assertEquals("", created.getPayPwd());
        assertNotNull(created.getUsSign());
        assertEquals(created.getUserKid(), res.getGetUserByUnionIdAO().getUserKid());
        assertEquals(created.getUserKid(), ssoUsers.getRegistered("Cust-" + created.getId()).getAccountName());
        TokenUser tokenUser = tokenService.getTokenUserByToken(res.getGetUserByUnionIdAO().getToken());
        assertEquals(created.getUserKid() + "/" + created.getUsSign(), tokenUser.getUserId() + "/" + tokenUser.getUsSign());

        // an existing mobile without WeChat gets the unionId; once bound, it is taken
        TUser plain = user();
        CheckCodeReqsAO again = bind(plain.getAccount());
        // An existing user without WeChat takes the request's unionId and gets state 1.
        assertEquals(1, userService.resetAccount(again).getGetUserByUnionIdAO().getState());
        assertEquals(again.getUnionId(), userService.getUserByKid(plain.getUserKid()).getUnionId());
        // A second binding of that mobile, with another unionId, fails with 45000 and Member_1043.
        SystemException taken = assertThrows(SystemException.class, () -> userService.resetAccount(bind(plain.getAccount())));
        assertEquals("45000/" + ServerLangEnum.Member_1043, code(taken));

        // change the account mobile to a free one, then to a taken one
        String free = mobile();
        // The two-argument resetAccount moves the account to a free mobile and writes exactly one
        // t_user_log row for that user.
        assertTrue(userService.resetAccount(plain.getUserKid(), free));
        assertEquals(plain.getUserKid(), userService.getUserByAndAccountWithAreaCode(free, "86").getUserKid());
        assertEquals(1, jdbc.queryForObject("select count(*) from t_user_log where user_kid = ?", Integer.class,
                plain.getUserKid()));
        // Moving to the mobile of the user created above fails with the same Member_1043, but as a
        // BusinessException rather than a SystemException.
        BusinessException used = assertThrows(BusinessException.class,
                () -> userService.resetAccount(plain.getUserKid(), req.getMobile()));
        assertEquals(ServerLangEnum.Member_1043, used.getLang());
    }

    @Test
    void payPasswordAndPasswordFreePay() throws Exception {
        TUser user = user();
        // A user from user() starts without a pay password; hasPayPwd turns true only after
        // changePayPwd.
        assertFalse(userService.hasPayPwd(user.getUserKid()));
        PayPwdReqAO pwd = new PayPwdReqAO();
        pwd.setUserKid(user.getUserKid());
        pwd.setNewPayPwd("123456");
        assertTrue(userService.changePayPwd(pwd));
        assertTrue(userService.hasPayPwd(user.getUserKid()));

        PayFreeReqAO req = new PayFreeReqAO();
        req.setUserKid(user.getUserKid());
        req.setFree(0);
        req.setPayPwd("123456");
        // The right password switches free pay to 0; status then reports 0 and that a pay password
        // exists.
        assertEquals(PayFreeResAO.STATUS_SUCCESS, userService.changePayFree(req).getState());
        PayFreeStatusResAO status = userService.payFreeStatus(user.getUserKid());
        assertEquals(0, status.getState());
        assertTrue(status.getHasPayPwd());
        req.setFree(1);
        req.setPayPwd("654321");
        // A wrong password and a null password both give STATUS_ERROR and leave the state at 0;
        // only the right one moves it to 1.
        assertEquals(PayFreeResAO.STATUS_ERROR, userService.changePayFree(req).getState());
        req.setPayPwd(null);
        assertEquals(PayFreeResAO.STATUS_ERROR, userService.changePayFree(req).getState());
        assertEquals(0, userService.payFreeStatus(user.getUserKid()).getState());
        req.setPayPwd("123456");
        assertEquals(PayFreeResAO.STATUS_SUCCESS, userService.changePayFree(req).getState());
        assertEquals(1, userService.payFreeStatus(user.getUserKid()).getState());

        // a user signed up by mobile has no pay password yet
        req.setUserKid(userService.resetAccount(bind(mobile())).getUser().getUserKid());
        // The new user is sent the request's password 123456, but having none set, it answers
        // STATUS_PWD and reports no pay password.
        assertEquals(PayFreeResAO.STATUS_PWD, userService.changePayFree(req).getState());
        assertFalse(userService.payFreeStatus(req.getUserKid()).getHasPayPwd());
    }

    @Test
    void accountGuards() throws Exception {
        TUser user = user();
        // checkMobile passes for the user's own account and throws 45000 with Member_1047 for a
        // different mobile.
        assertTrue(userService.checkMobile(user.getAccount(), user.getUserKid()));
        assertEquals("45000/" + ServerLangEnum.Member_1047,
                code(assertThrows(SystemException.class, () -> userService.checkMobile(mobile(), user.getUserKid()))));
        // assertNonAccount answers false for an account without WeChat and throws Member_1048 for
        // one already bound. It leaves the bound user's unionId unchanged.
        assertFalse(userService.assertNonAccount(user.getAccount()));
        TUser bound = wxUser(mobile());
        assertEquals("45000/" + ServerLangEnum.Member_1048,
                code(assertThrows(SystemException.class, () -> userService.assertNonAccount(bound.getAccount()))));
        assertEquals(bound.getUnionId(), userService.getUserByKid(bound.getUserKid()).getUnionId());
    }

    @Test
    void sendsAndChecksCodes() throws Exception {
        for (String account : new String[]{mobile(), kid() + "@mail.example"}) {
            // Runs once for a mobile and once for an email-style account. A code with an extra
            // character fails with 验证码错误, and the right code passes. Checking that same code again
            // throws, so under these arguments a code is accepted once.
            MessageCode sent = msgService.sendCode(account, "bind", "zh", MessageType.验证码);
            assertEquals(account, sent.getAccount());
            assertEquals("验证码错误", assertThrows(BusinessException.class,
                    () -> msgService.checkCode(account, "bind", sent.getMsgCode() + "x", true)).getMessage());
            assertTrue(msgService.checkCode(account, "bind", sent.getMsgCode(), true));
            assertThrows(BusinessException.class, () -> msgService.checkCode(account, "bind", sent.getMsgCode(), true));
        }
    }

    @Test
    void interceptorResolvesTheRequestToken() throws Exception {
        TUser user = wxUser(mobile());
        UserInfoReqAO req = new UserInfoReqAO();
        req.setUnionId(user.getUnionId());
        // MockMvc runs the whole context's interceptors. /any only has to reach them, because the
        // tokenUser request attribute is read after the request finishes. The token is found
        // either in the token header or in the token parameter.
        String token = userService.getUserByUnionId(req).getToken();
        MockMvc mvc = MockMvcBuilders.webAppContextSetup(context).build();
        TokenUser byHeader = (TokenUser) mvc.perform(get("/any").header("token", token)).andReturn()
                .getRequest().getAttribute("tokenUser");
        assertEquals(user.getUserKid() + "/" + user.getUsSign(), byHeader.getUserId() + "/" + byHeader.getUsSign());
        assertEquals(user.getUserKid(), ((TokenUser) mvc.perform(get("/any").param("token", token)).andReturn()
                .getRequest().getAttribute("tokenUser")).getUserId());
        // A bad or missing token leaves the attribute null without failing the request.
        // tokenService itself rejects the same bad token with IllegalArgumentException 令牌无效.
        assertNull(mvc.perform(get("/any").header("token", "bad")).andReturn().getRequest().getAttribute("tokenUser"));
        assertNull(mvc.perform(get("/any")).andReturn().getRequest().getAttribute("tokenUser"));
        assertEquals("令牌无效", assertThrows(IllegalArgumentException.class, () -> tokenService.getTokenUserByToken("bad")).getMessage());
    }
}
