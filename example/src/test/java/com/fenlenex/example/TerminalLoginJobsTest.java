/*
 * Drives MUserService terminal flows and MParameterService settings against the database and
 * Redis, with fixtures inserted directly through mappers. Logins by pay code ('A'), entity card
 * ('B'), mobile ('C') and new-mobile signup ('D') are checked for their results and for the locked
 * pay code a successful pay code login leaves behind. Paused logins resume through
 * afterPayPwdLogin or continueLogin, which take the same request together with the WAIT result.
 * Other tests cover refusals, logout clearing a device's codes, resolving an identifier to a user
 * or a login type, and moving a locked code's trade status. The last test checks the pay password
 * error counter and the parameter getters, restoring any parameter rows it disables.
 */
package com.fenlenex.example;

import com.fenlenex.framework.em.BussinessTypeEnum;
import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.jkem.JKYIntStateEnum;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.domain.UserSetMealInfo;
import com.fenlenex.member.em.user.JKYLoginTypeEnum;
import com.fenlenex.member.mapper.TEntityCardMapper;
import com.fenlenex.member.mapper.TParameterMapper;
import com.fenlenex.member.mapper.TUserEntityCardMapper;
import com.fenlenex.member.mapper.TUserFamilyGroupMapper;
import com.fenlenex.member.mapper.TUserPayCodeMapper;
import com.fenlenex.member.modular.sys.ato.PayPwdErrorContextAO;
import com.fenlenex.member.modular.sys.em.ParameterEnum;
import com.fenlenex.member.modular.sys.service.MParameterService;
import com.fenlenex.member.modular.user.ato.*;
import com.fenlenex.member.modular.user.service.MUserService;
import com.fenlenex.member.pojo.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import static com.fenlenex.framework.content.UserPayCodeConst.*;
import static org.junit.jupiter.api.Assertions.*;

/** Terminal login and its paused steps, logout, code identification and trade state, parameters. */
class TerminalLoginJobsTest extends JobTestBase {

    @Autowired
    private MUserService users;
    @Autowired
    private MParameterService parameters;
    @Autowired
    private TUserPayCodeMapper payCodeMapper;
    @Autowired
    private TUserEntityCardMapper userCardMapper;
    @Autowired
    private TEntityCardMapper entityCardMapper;
    @Autowired
    private TUserFamilyGroupMapper groupMapper;
    @Autowired
    private TParameterMapper parameterMapper;
    /**
     * A raw RedisTemplate, used only to read the expiry of the pay password error counter key.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    /** A terminal's request at the merchant, from a fresh device, with every function on. */
    private static LoginReqAO req(char type, TMerchant m) {
        LoginReqAO r = new LoginReqAO();
        r.setLoginType(type);
        r.setMerchantKid(m.getKid());
        r.setMerchantName(m.getMerchantName());
        r.setMerchantMobile(m.getPhone());
        // The first twelve characters of a fresh kid, upper-cased, so each request comes from a
        // device that has no codes yet; kid() must return at least twelve characters.
        r.setMac(kid().substring(0, 12).toUpperCase());
        // Prefix "88" matches the prefix newCode puts on codes and the stored barCodePrefix
        // parameter.
        r.setBarCodePrefix("88");
        r.setEnableCash(true);
        r.setEnableBlend(true);
        r.setEnableIntegral(true);
        r.setEnableFuncation(true);
        r.setPointSetMealInfoAO(new PointSetMealInfoAO());
        return r;
    }

    private static String newCode() {
        // The bounds give an 18-digit number (10^17 inclusive up to 999999999999999999 exclusive),
        // so each code is "88" plus 18 digits, 20 characters in all.
        return "88" + ThreadLocalRandom.current().nextLong(100000000000000000L, 999999999999999999L);
    }

    /** A pay code row of the user; login type "0" is the mini-program code a member shows. */
    private String code(TUser u, String type, int lock, int status, String mac) {
        // Inserted straight through the mapper with the given lock and status, so tests can set up
        // codes in states that login alone would not produce.
        TUserPayCode c = new TUserPayCode();
        EntityUtils.init(c);
        c.setUserKid(u.getUserKid());
        c.setLoginType(type);
        c.setIsLock(lock);
        c.setCodeStatus(status);
        c.setPayCode(newCode());
        c.setMac(mac);
        c.setUpdateTime(new Date());
        payCodeMapper.insert(c);
        return c.getPayCode();
    }

    private String entityCard(TUser u) {
        TUserEntityCard c = new TUserEntityCard();
        EntityUtils.init(c);
        // The card number is "J" plus a fresh kid, the form the identification tests below use for
        // entity cards.
        c.setCard("J" + kid());
        c.setUserKid(u.getUserKid());
        userCardMapper.insert(c);
        return c.getCard();
    }

    private List<TParameter> rows(String code) {
        TParameterExample example = new TParameterExample();
        // Only NORMAL rows count, which lets the notice test hide rows by marking them ABNORMAL.
        example.createCriteria().andCodeEqualTo(code).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return parameterMapper.selectByExample(example);
    }

    private void state(TParameter p, DataStateEnum state) {
        p.setState(state.getState());
        // Used only to switch the state of a row already read from the table.
        parameterMapper.updateByPrimaryKeySelective(p);
    }

    private static void expect(int state, String msg, Executable call) {
        BusinessException e = assertThrows(BusinessException.class, call);
        // State and message are joined into one string, so a failure shows both values at once.
        assertEquals(state + " " + msg, e.getState() + " " + e.getMessage());
    }

    @Test
    void loginByEachType() throws Exception {
        TMerchant m = merchant("0");
        TUser u = user();
        // Balance 12.50 and integral 30 at this merchant.
        TUserSetMeal card = card(u, m, "12.50", "30");
        String mini = code(u, "0", CODE_UNLOCKED, CODE_STATUS_INIT, null);
        LoginReqAO a = req('A', m);
        a.setPayCode(mini);
        LoginResAO res = users.login(a);
        // The short and byte casts make the boxed expected values match the getter types, since
        // boxed numbers of different types are never equal.
        assertEquals(Arrays.asList(JKYIntStateEnum.SUCCESS, u.getUserKid(), card.getKid(), 'A', (short) 10000, (byte) 0),
                Arrays.asList(res.getIntState(), res.getUserKid(), res.getCardKid(), res.getTradeEnv(),
                        res.getDiscount(), res.getLevel()));
        // Amounts come back with two decimals: integral 30 reads "30.00".
        assertEquals("12.50 30.00", res.getBalance() + " " + res.getIntegral());
        // The mini-program code used to log in no longer exists after the login.
        expect(5, "付款码不存在", () -> users.getUserPayCodeByPayCode(mini));
        // Login issues a new code, returned in the result, that is locked and ready and tied to
        // the request's mac and to the card used.
        TUserPayCode lock = users.getUserPayCodeByPayCode(res.getPayCode());
        assertEquals(Arrays.asList(CODE_LOCKED, CODE_STATUS_READY, "A", a.getMac(), card.getKid()),
                Arrays.asList(lock.getIsLock(), lock.getCodeStatus(), lock.getLoginType(), lock.getMac(),
                        lock.getUserSetMealKid()));

        TUser ub = user();
        card(ub, m, "0", "0");
        LoginReqAO b = req('B', m);
        b.setEntityCardKid(entityCard(ub));
        LoginResAO rb = users.login(b);
        // Entity card and mobile logins report trade environment 'D' rather than their own login
        // type.
        assertEquals(ub.getUserKid() + " D", rb.getUserKid() + " " + rb.getTradeEnv());

        TUser uc = user();
        TUserSetMeal cc = card(uc, m, "3", "0");
        LoginReqAO c = req('C', m);
        c.setMobile(uc.getAccount());
        LoginResAO rc = users.login(c);
        assertEquals(cc.getKid() + " D 3.00", rc.getCardKid() + " " + rc.getTradeEnv() + " " + rc.getBalance());

        // D signs a new mobile up and opens a point card at the merchant
        LoginReqAO d = req('D', m);
        d.setMobile(mobile());
        LoginResAO rd = users.login(d);
        // The card kid from the signup login resolves to a card of the new user at this merchant.
        TUserSetMeal point = users.getUserSetMealByCardKidAndMerchantKid(rd.getCardKid());
        assertEquals(Arrays.asList(JKYIntStateEnum.SUCCESS, rd.getUserKid(), m.getKid(), 'D'),
                Arrays.asList(rd.getIntState(), point.getUserKid(), point.getMerchantKid(), rd.getTradeEnv()));
        assertEquals(d.getMobile(), users.getUserByKid(rd.getUserKid()).getAccount());
    }

    @Test
    void pausedLoginResumesWithPayPwdOrChosenCard() throws Exception {
        TMerchant m = merchant("0");
        TUser u = user();
        TUserSetMeal card = card(u, m, "5", "0");
        PayPwdReqAO pwd = new PayPwdReqAO();
        pwd.setUserKid(u.getUserKid());
        pwd.setNewPayPwd("135790");
        // Sets a known pay password; free is then set to 0 on the user, after which the login
        // below pauses for the password.
        users.changePayPwd(pwd);
        TUser off = new TUser();
        off.setId(u.getId());
        off.setFree(0);
        userMapper.updateByPrimaryKeySelective(off);
        LoginReqAO req = req('A', m);
        req.setPayCode(code(u, "0", CODE_UNLOCKED, CODE_STATUS_INIT, null));
        LoginResAO res = users.login(req);
        // Wait type 1 is the pay password pause.
        assertEquals(JKYIntStateEnum.WAIT + " 1 请输入支付密码", res.getIntState() + " " + res.getWaitType() + " " + res.getMsg());
        req.setPayPwd("000000");
        // A wrong password is refused with state 13, and the same paused result res is reused for
        // the retry.
        expect(13, "支付密码错误", () -> users.afterPayPwdLogin(req, res));
        req.setPayPwd("135790");
        LoginResAO done = users.afterPayPwdLogin(req, res);
        assertEquals(JKYIntStateEnum.SUCCESS + " " + card.getKid(), done.getIntState() + " " + done.getCardKid());

        // two members of one family group, each with a card here: the terminal asks which card
        TUser owner = user();
        TUser kin = user();
        String group = kid();
        for (TUser x : Arrays.asList(owner, kin)) {
            TUserFamilyGroup g = new TUserFamilyGroup();
            EntityUtils.init(g);
            g.setUserKid(x.getUserKid());
            g.setFamilyGroupKid(group);
            // Type 1 marks the owner of the group and 0 the other member.
            g.setType(x == owner ? 1 : 0);
            groupMapper.insert(g);
        }
        card(owner, m, "1", "0");
        TUserSetMeal kinCard = card(kin, m, "8", "0");
        LoginReqAO choose = req('A', m);
        choose.setPayCode(code(owner, "0", CODE_UNLOCKED, CODE_STATUS_INIT, null));
        LoginResAO wait = users.login(choose);
        // Wait type 2 asks the terminal to pick a card; the list holds both members' cards.
        assertEquals(JKYIntStateEnum.WAIT + " 2", wait.getIntState() + " " + wait.getWaitType());
        assertEquals(kin.getName(), wait.getUserSetMealInfoList().stream().filter(i -> i.getKid().equals(kinCard.getKid()))
                .map(UserSetMealInfo::getUserName).findFirst().orElse(null));
        assertEquals(2, wait.getUserSetMealInfoList().size());
        // The chosen card is set on the original request before continueLogin.
        choose.setUserSetMealKid(kinCard.getKid());
        LoginResAO chosen = users.continueLogin(choose, wait);
        // The session uses the kin's card and balance (8.00), yet the issued pay code still
        // belongs to the owner who showed it.
        assertEquals(JKYIntStateEnum.SUCCESS + " " + kinCard.getKid() + " 8.00 " + owner.getUserKid(),
                chosen.getIntState() + " " + chosen.getCardKid() + " " + chosen.getBalance() + " "
                        + users.getUserPayCodeByPayCode(chosen.getPayCode()).getUserKid());
    }

    @Test
    void loginRefusals() throws Exception {
        TMerchant m = merchant("0");
        LoginReqAO a = req('A', m);
        a.setPayCode(newCode());
        // An unknown pay code, entity card or login type gives state 2, while an unregistered
        // mobile gives PHONENULL.
        expect(2, "付款码不存在", () -> users.login(a));
        LoginReqAO b = req('B', m);
        b.setEntityCardKid("J" + kid());
        expect(2, "实体卡用户不存在", () -> users.login(b));
        LoginReqAO c = req('C', m);
        c.setMobile(mobile());
        expect(JKYIntStateEnum.PHONENULL.getState(), "手机号未注册", () -> users.login(c));
        expect(2, "不存在的登陆方式", () -> users.login(req('Z', m)));
        LoginReqAO noCard = req('C', m);
        noCard.setMobile(user().getAccount());
        noCard.setEnableFuncation(false);
        // With enableFuncation off, the login is refused with this message; this user also has no
        // card at the merchant.
        expect(2, "商户未配置功能", () -> users.login(noCard));

        // inside the offline window the locked code blocks a second login, and its card another device
        TUser u = user();
        card(u, m, "1", "0");
        LoginReqAO first = req('A', m);
        first.setPayCode(code(u, "0", CODE_UNLOCKED, CODE_STATUS_INIT, null));
        // The first login leaves a locked code; its row is kept so it can be backdated below.
        TUserPayCode lock = users.getUserPayCodeByPayCode(users.login(first).getPayCode());
        LoginReqAO again = req('A', m);
        again.setPayCode(code(u, "0", CODE_UNLOCKED, CODE_STATUS_INIT, null));
        // Another code of the same user is refused while the first is locked.
        expect(2, "重复登陆", () -> users.login(again));
        LoginReqAO byMobile = req('C', m);
        byMobile.setMobile(u.getAccount());
        // A mobile login reaches the same card and is refused because the card is occupied.
        expect(2, "重复登陆，此卡被占用", () -> users.login(byMobile));
        // once the window (600 s in the host) has passed, the member may log in again
        lock.setLastupdateTime(new Date(System.currentTimeMillis() - 700_000));
        payCodeMapper.updateByPrimaryKeySelective(lock);
        assertEquals(JKYIntStateEnum.SUCCESS, users.login(byMobile).getIntState());
    }

    @Test
    void logoutClearsTheDevice() {
        TUser u = user();
        String mac = kid().substring(0, 12);
        // Two locked codes of one user on the same device, one ready and one being paid.
        String keep = code(u, "A", CODE_LOCKED, CODE_STATUS_READY, mac);
        String other = code(u, "B", CODE_LOCKED, CODE_STATUS_BEING_PAY, mac);
        // Keeps the given code and clears the device's other codes; the single result has both
        // notify flags false.
        List<LogoutResAO> cleared = users.logoutDeviceAllUse(new LogoutReqAO(keep, mac));
        assertEquals(u.getUserKid() + " false false", cleared.stream()
                .map(r -> r.getUserKid() + " " + r.isNotifyPayCode() + " " + r.isNotifyCancelTrade())
                .collect(Collectors.joining(",")));
        // The other code is gone, while keep is still there for the logout below.
        expect(5, "付款码不存在", () -> users.getUserPayCodeByPayCode(other));
        // With nothing else left on the device, a repeat call returns null.
        assertNull(users.logoutDeviceAllUse(new LogoutReqAO(keep, mac)));

        // With no code given, logout clears whatever is on the mac, here keep, and asks for both
        // notifications.
        LogoutResAO out = users.logout(new LogoutReqAO(null, mac));
        assertEquals(u.getUserKid() + " true true", out.getUserKid() + " " + out.isNotifyPayCode() + " " + out.isNotifyCancelTrade());
        expect(5, "付款码不存在", () -> users.getUserPayCodeByPayCode(keep));
        // On an empty device, logout returns a result with no user kid rather than null.
        assertNull(users.logout(new LogoutReqAO(null, mac)).getUserKid());
    }

    @Test
    void identifiesCodesAndSetsTradeState() throws Exception {
        TUser u = user();
        // A "J" card value resolves as 实体卡登陆 to the user it is bound to.
        RechargeGetUserInfoResAO byCard = users.getUserByUnique(entityCard(u));
        assertEquals(JKYLoginTypeEnum.实体卡登陆 + u.getUserKid(), byCard.getLoginType() + byCard.getUser().getUserKid());
        // A mobile resolves only once the user has an open id; before that, the result carries 失败
        // and a message instead of throwing.
        RechargeGetUserInfoResAO noOpenId = users.getUserByUnique(u.getAccount());
        assertEquals(BussinessTypeEnum.失败 + " 手机号未注册", noOpenId.getType() + " " + noOpenId.getMsg());
        TUser wx = new TUser();
        wx.setId(u.getId());
        wx.setOpenId("o-" + kid());
        userMapper.updateByPrimaryKeySelective(wx);
        assertEquals(u.getUserKid(), users.getUserByUnique(u.getAccount()).getUser().getUserKid());
        String mac = kid().substring(0, 12);
        String code = code(u, "A", CODE_LOCKED, CODE_STATUS_READY, mac);
        // A locked, ready code resolves as 付款码登陆.
        RechargeGetUserInfoResAO byCode = users.getUserByUnique(code);
        assertEquals(JKYLoginTypeEnum.付款码登陆 + u.getUserKid(), byCode.getLoginType() + byCode.getUser().getUserKid());

        TEntityCard ec = new TEntityCard();
        EntityUtils.init(ec);
        ec.setCard("J" + kid());
        ec.setUuid(kid());
        entityCardMapper.insert(ec);
        // getLoginTypeByUnique returns the card's uuid for an entity card, and the input itself
        // for a mobile or a pay code.
        assertEquals(new UniqueLoginInfo(JKYLoginTypeEnum.实体卡登陆, ec.getUuid()), users.getLoginTypeByUnique(ec.getCard()));
        assertEquals(new UniqueLoginInfo(JKYLoginTypeEnum.手机号登陆, u.getAccount()), users.getLoginTypeByUnique(u.getAccount()));
        assertEquals(new UniqueLoginInfo(JKYLoginTypeEnum.付款码登陆, code), users.getLoginTypeByUnique(code));

        PayInvalidResAO valid = users.checkPayCode(code);
        // The code row has no card kid, so userSetMealKid is null.
        assertEquals(Arrays.asList(u.getUserKid(), u.getName(), mac, null),
                Arrays.asList(valid.getUserKid(), valid.getUserName(), valid.getMac(), valid.getUserSetMealKid()));
        // From READY the code moves to BEING_PAY, and the result names the user as operator.
        assertEquals(u.getUserKid(), users.checkAndSetTradeEnv(code, CODE_STATUS_BEING_PAY).getOperatorKid());
        assertEquals(CODE_STATUS_BEING_PAY, users.getUserPayCodeByPayCode(code).getCodeStatus());
    }

    @Test
    void codeIdentificationAndTradeStateRefusals() throws Exception {
        TUser u = user();
        // Unknown values are refused with state 2; for a value of no known form, the message
        // quotes the input.
        expect(2, "实体卡不存在", () -> users.getUserByUnique("J" + kid()));
        expect(2, "用户不存在", () -> users.getUserByUnique(mobile()));
        expect(2, "用户标识码[ X1 ]错误", () -> users.getUserByUnique("X1"));
        expect(2, "实体卡不存在", () -> users.getLoginTypeByUnique("J" + kid()));
        String none = newCode();
        // The same unknown code gives state 5 from getUserPayCodeByPayCode but state 2 from
        // checkPayCode.
        expect(5, "付款码不存在", () -> users.getUserPayCodeByPayCode(none));
        expect(2, "付款码不存在或已失效", () -> users.checkPayCode(none));
        // checkPayCode also refuses a code that exists but is unlocked.
        expect(2, "付款码未锁定", () -> users.checkPayCode(code(u, "0", CODE_UNLOCKED, CODE_STATUS_INIT, null)));
        int logout = JKYIntStateEnum.LOGOUT.getState();
        // Each pair holds a code status and the state with which moving that status to
        // BEING_RECHARGE is refused; msgs holds the matching messages by index.
        int[][] refusals = {{CODE_STATUS_INIT, 5}, {CODE_STATUS_CANCEL_PAY, logout}, {CODE_STATUS_CANCEL_RECHARGE, logout},
                {CODE_STATUS_BEING_PAY, 21}, {CODE_STATUS_BEING_RECHARGE, 21}};
        String[] msgs = {"付款码未就绪", "交易已取消", "交易已取消", "正在支付中", "正在充值中"};
        for (int i = 0; i < refusals.length; i++) {
            String code = code(u, "A", CODE_LOCKED, refusals[i][0], null);
            expect(refusals[i][1], msgs[i], () -> users.checkAndSetTradeEnv(code, CODE_STATUS_BEING_RECHARGE));
            // A refusal leaves the stored status unchanged.
            assertEquals(refusals[i][0], users.getUserPayCodeByPayCode(code).getCodeStatus());
        }
        // Identifying a code that is mid-recharge is refused with the same state 21.
        expect(21, "正在充值中", () -> users.getUserByUnique(code(u, "A", CODE_LOCKED, CODE_STATUS_BEING_RECHARGE, null)));
    }

    @Test
    void parametersAndPayPwdErrorCounter() throws Exception {
        String userKid = kid();
        // Each call counts one more error and returns the chances left: 3 - 1 = 2, then 3 - 2 = 1,
        // with a wait of 180 s.
        PayPwdErrorContextAO first = parameters.getPayPwdErrorContext(userKid);
        PayPwdErrorContextAO second = parameters.getPayPwdErrorContext(userKid);
        assertEquals(Arrays.asList(2, 1, 180), Arrays.asList(first.getChanceCount(), second.getChanceCount(), second.getWaitSeconds()));
        // getExpire reports seconds; the lower margin allows for the time passed since the key was
        // set.
        long ttl = redisTemplate.getExpire("PAY_PWD_ERROR_COUNT_" + userKid);
        assertTrue(ttl > 170 && ttl <= 180, "ttl " + ttl);
        // eight errors at once are all counted: the next one leaves 3 - 9 chances
        ExecutorService pool = Executors.newFixedThreadPool(8);
        // invokeAll returns only after all eight calls finish, so the count is complete before the
        // check.
        pool.invokeAll(Collections.nCopies(8, () -> parameters.getPayPwdErrorContext(userKid + "x")));
        pool.shutdown();
        assertEquals(-6, parameters.getPayPwdErrorContext(userKid + "x").getChanceCount());
        assertEquals("88", parameters.barCodePrefix());
        // Exactly one normal row holds the 条形码前缀 code.
        assertEquals(1, rows(ParameterEnum.条形码前缀.getCode()).size());

        // 首页公告数量: a missing row reads 100; setCount inserts, then updates the one row
        List<TParameter> saved = rows("1");
        // Existing rows are hidden by marking them ABNORMAL, so the getter sees none.
        saved.forEach(p -> state(p, DataStateEnum.ABNORMAL));
        try {
            // With no normal row, the getter falls back to 100.
            assertEquals(100, parameters.getNoticeCount());
            parameters.setCount(ParameterEnum.首页公告数量, 7);
            assertEquals(7, parameters.getNoticeCount());
            parameters.setCount(ParameterEnum.首页公告数量, 9);
            // The second setCount updated the row made by the first: one row, with value 9.
            assertEquals("9", rows("1").stream().map(TParameter::getValue).collect(Collectors.joining(",")));
            assertEquals(9, parameters.getNoticeCount());
        } finally {
            // Rows made during the test are hidden first, then the saved rows are made normal
            // again, so only the saved rows end up normal.
            rows("1").forEach(p -> state(p, DataStateEnum.ABNORMAL));
            saved.forEach(p -> state(p, DataStateEnum.NORMAL));
        }
        // each getter reads its own code
        List<Integer> stored = Arrays.asList("0", "2", "3", "7").stream()
                .map(c -> rows(c).stream().findFirst().map(p -> Integer.valueOf(p.getValue())).orElse(100))
                .collect(Collectors.toList());
        // Codes "0", "2", "3" and "7" pair by position with the family group invite, entity card
        // bind, pay code flush and set meal getters; a missing row is expected to read 100 there,
        // as for the notice count.
        assertEquals(stored, Arrays.asList(parameters.getFamilyGroupInviteUpCount(), parameters.getEntityCardMaxBindCount(),
                parameters.getPayCodeFlushInterval(), parameters.getMaxSetMeal()));
    }
}
