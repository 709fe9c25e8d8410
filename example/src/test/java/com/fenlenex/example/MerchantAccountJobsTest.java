/*
 * Exercises MMerchantService against the database: registering top and sub merchants, admin login
 * with an SSO token, merchant look-ups and the parent walk, running money totals, and the
 * cloud-pay and recharge switches. Each test builds its own merchants under fresh phones and kids,
 * so tests never depend on each other's rows. account() seeds the outside account store that
 * registration reads, so it has to run before register() for a registration to succeed. Refusals
 * that throw are checked through msg(), and refusals returned as a response are checked on its
 * state and message.
 */
package com.fenlenex.example;

import com.codingapi.sso.client.ato.vo.SSOUser;
import com.fenlenex.framework.domain.Merchant;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.framework.utils.MD5Utils;
import com.fenlenex.member.dservice.DDiscountLevelService;
import com.fenlenex.member.dservice.DMerchantParameterService;
import com.fenlenex.member.dservice.DMerchantSettingService;
import com.fenlenex.member.modular.billrecord.ato.AdminLoginResAO;
import com.fenlenex.member.modular.billrecord.ato.AdminRegisterResAO;
import com.fenlenex.member.modular.billrecord.ato.MerchantTotalMoneyInfoAO;
import com.fenlenex.member.modular.merchant.ato.AdminLoginReqAO;
import com.fenlenex.member.modular.merchant.ato.AdminRegisterReqAO;
import com.fenlenex.member.modular.merchant.ato.SubMerchantsPageQueryAo;
import com.fenlenex.member.modular.merchant.service.MMerchantService;
import com.fenlenex.member.pojo.TDiscountLevel;
import com.fenlenex.member.pojo.TMerchant;
import com.fenlenex.member.pojo.TMerchantSetting;
import com.fenlenex.stubs.MerchantAccountsStandIn;
import com.codingapi.sso.client.api.SSOTokenClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** Merchant register, admin login, look-ups and hierarchy, running totals, cloud pay and recharge switch. */
class MerchantAccountJobsTest extends JobTestBase {

    @Autowired
    private MMerchantService service;
    /**
     * Outside merchant accounts keyed by phone; registration copies usSign and the password hash
     * from here, as the first test asserts.
     */
    @Autowired
    private MerchantAccountsStandIn accounts;
    /**
     * Verifies the tokens returned by login, so a test can check whom a token was issued for.
     */
    @Autowired
    private SSOTokenClient sso;
    @Autowired
    private DMerchantSettingService settings;
    @Autowired
    private DDiscountLevelService levels;
    @Autowired
    private DMerchantParameterService parameters;
    /**
     * Reads tables directly where the services offer no getter, such as the stored password hash
     * and the log counts.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /** An outside account (password "pw", salt "salt") for a fresh phone. */
    private String account(String aliMchId) {
        Merchant m = new Merchant();
        // nanoTime gives each account its own usSign, which register copies to the merchant row
        // and the login token later carries as user id.
        m.setUsSign(System.nanoTime());
        m.setPwdRandom("salt");
        // The stored hash is MD5 of the password followed by the salt, so logging in with "pw"
        // matches and any other password, like "bad" below, fails.
        m.setUserPwd(MD5Utils.string2MD5("pwsalt"));
        // cloudPayRechargeSwitchAndCards passes "ali-1" here for the merchant it expects
        // checkCloudPay to accept, and null for the one it expects to refuse.
        m.setPayAliMchId(aliMchId);
        String phone = mobile();
        accounts.put(phone, m);
        return phone;
    }

    /**
     * Every registration uses password "pw" and the name "shop-" plus the phone; superMobile is
     * the parent's phone, and the tests pass empty, null or "0" for a top merchant.
     */
    private AdminRegisterResAO register(String phone, String superMobile, String hasCloudPay) throws Exception {
        AdminRegisterReqAO req = new AdminRegisterReqAO();
        req.setPhone(phone);
        req.setPassword("pw");
        req.setMerchatName("shop-" + phone);
        req.setSuperMerchantMobile(superMobile);
        req.setHasCloudPay(hasCloudPay);
        return service.register(req);
    }

    /**
     * Fails the test unless the call throws BusinessException, and hands back the message so it
     * can be compared with the expected text.
     */
    private static String msg(Executable e) {
        return assertThrows(BusinessException.class, e).getMessage();
    }

    @Test
    void registersTopAndSubMerchantWithTheirDefaults() throws Exception {
        String top = account(null);
        // State 1 marks success; refusals come back with state 0 and a message, as the next test
        // shows.
        assertEquals(1, register(top, "", "0").getState());
        TMerchant head = service.getMerchantByMobile(top);
        // A top merchant stores "0" as its parent kid.
        assertEquals("0", head.getSuperMerchantKid());
        assertEquals(accounts.queryUser(top).getUsSign(), head.getUsSign());
        // The outside account's hash is stored unchanged rather than hashed again from "pw".
        assertEquals(MD5Utils.string2MD5("pwsalt"), jdbc.queryForObject("select pwd from t_merchant where kid = ?", String.class, head.getKid()));
        List<TMerchantSetting> rows = settings.getMerchantSettingByMerchantKid(head.getKid());
        // Registration creates seven settings with codes "0" to "6" in this order, all disabled.
        assertEquals(List.of("0", "1", "2", "3", "4", "5", "6"), rows.stream().map(TMerchantSetting::getCode).collect(Collectors.toList()));
        assertTrue(rows.stream().allMatch(s -> s.getEnable() == 0));
        // rows.get(1) is code "1" and get(2) is code "2"; compare the sub merchant below,
        // registered with cloud pay "1", whose code "1" state reads "1".
        assertEquals("0", rows.get(1).getState());
        assertEquals("1", rows.get(2).getState());
        // A single registration writes exactly one setting log row.
        assertEquals(1, jdbc.queryForObject("select count(*) from t_merchant_setting_log where merchant_kid = ?", Integer.class, head.getKid()));
        List<TDiscountLevel> grades = levels.getDiscountLevelByMerchantKid(head.getKid());
        // Sixteen levels whose grades sum to 120, which matches grades 0 to 15, each with discount
        // "1".
        assertEquals(16, grades.size());
        assertTrue(grades.stream().allMatch(l -> "1".equals(l.getDiscount()) && "无".equals(l.getSpecialType())));
        assertEquals(120, grades.stream().mapToInt(TDiscountLevel::getGrade).sum());
        // The first parameter row defaults to "1"; the settings tests read the same value through
        // queryIntegralParam.
        assertEquals("1", parameters.getMerchantParameterByKid(head.getKid()).get(0).getValue());

        String sub = account(null);
        // The sub is registered with its parent's phone but stores the parent's kid.
        assertEquals(1, register(sub, top, "1").getState());
        TMerchant store = service.getMerchantByMobile(sub);
        assertEquals(head.getKid(), store.getSuperMerchantKid());
        assertEquals("1", settings.getMerchantSettingByMerchantKid(store.getKid()).get(1).getState());
    }

    @Test
    void registerRefusesKnownPhoneUnknownAccountAndUnknownParent() throws Exception {
        // A phone that already has a merchant row is refused by state 0 and a message, not by an
        // exception.
        TMerchant existing = merchant("0");
        AdminRegisterResAO again = register(existing.getPhone(), null, "1");
        assertEquals(0, again.getState());
        assertEquals("商户已存在", again.getMsg());
        // A fresh phone with no outside account is refused the same way, with another message.
        AdminRegisterResAO stranger = register(mobile(), null, "1");
        assertEquals("未查询到精函商户信息", stranger.getMsg());
        String phone = account(null);
        // An unknown parent phone throws instead, and no merchant row is left behind for the
        // phone.
        assertEquals(ServerLangEnum.Member_1015.getMsg(), msg(() -> register(phone, mobile(), "1")));
        assertNull(service.getMerchantByMobile(phone));
    }

    @Test
    void adminLogsInWithATokenTheSsoVerifies() throws Exception {
        String phone = account(null);
        // "0" as the parent phone still registers a top merchant, since the login below succeeds.
        register(phone, "0", "1");
        AdminLoginReqAO req = new AdminLoginReqAO();
        req.setPhone(phone);
        req.setPassword("pw");
        AdminLoginResAO res = service.login(req);
        TMerchant merchant = service.getMerchantByMobile(phone);
        assertEquals(merchant.getKid(), res.getKid());
        assertEquals("shop-" + phone, res.getMerchantName());
        // Login stamps loginTime on the merchant row.
        assertNotNull(merchant.getLoginTime());
        // The token carries usSign as the user id and the merchant kid as the user name.
        SSOUser user = sso.verify(res.getToken());
        assertEquals(String.valueOf(merchant.getUsSign()), user.getUserId());
        assertEquals(merchant.getKid(), user.getUserName());

        req.setPassword("bad");
        // A wrong password and an unknown phone give different messages, so the two cases stay
        // apart.
        assertEquals(ServerLangEnum.Member_1014.getMsg(), msg(() -> service.login(req)));
        req.setPhone(mobile());
        assertEquals("商户不存在", msg(() -> service.login(req)));
    }

    @Test
    void looksUpWalksToTheHeadAndPagesSubMerchants() throws Exception {
        // One head with three subs: a is checked by itself and the other two only fill the page.
        TMerchant head = merchant("0");
        TMerchant a = merchant(head.getKid());
        merchant(head.getKid());
        merchant(head.getKid());
        // The walk goes up the parent chain to the top merchant, here one step.
        assertEquals(head.getKid(), service.getSupMerchantByMobile(a.getPhone()).getKid());
        assertEquals(a.getMerchantName(), service.getMerchantInfo(a.getPhone()).getMerchantName());
        assertEquals(a.getKid(), service.getMerchantByKid(a.getKid()).getKid());
        assertTrue(service.getAllMerchant().stream().anyMatch(m -> m.getKid().equals(a.getKid())));
        List<String> tops = service.getAllSuperMerchant().stream().map(TMerchant::getKid).collect(Collectors.toList());
        // getAllSuperMerchant lists top merchants only.
        assertTrue(tops.contains(head.getKid()) && !tops.contains(a.getKid()));

        SubMerchantsPageQueryAo query = new SubMerchantsPageQueryAo();
        query.setMerchantKid(head.getKid());
        // Page 2 with limit 2 over three subs: total counts all 3 and rows hold the single one
        // left after the first two.
        query.setPage(2);
        query.setLimit(2);
        Page<TMerchant> page = service.getSubMerchants(query);
        assertEquals(3, page.getTotal());
        assertEquals(1, page.getRows().size());

        TMerchant other = merchant("0");
        // Moves a under another top merchant; the walk then ends at that merchant.
        assertTrue(service.modifySuperMerchant(a.getKid(), other.getKid()));
        TMerchant row = service.getMerchantByKid(a.getKid());
        row.setDisplayName("shown");
        assertTrue(service.updateMerchantById(row));
        // merchantName follows displayName once it is set.
        assertEquals("shown", service.getMerchantInfo(a.getPhone()).getMerchantName());
        assertEquals(other.getKid(), service.getSupMerchantByMobile(a.getPhone()).getKid());
    }

    @Test
    void parentWalkStopsAtTheConfiguredDepthAndOnMissingRows() throws Exception {
        String head = merchant("0").getKid();
        TMerchant m = merchant(head);
        // Before each pass m sits i levels below head; at i == 10 a merchant ten levels down still
        // resolves to head, and the pass then adds one more level, leaving m eleven levels down.
        for (int i = 1; i < 11; i++) {
            if (i == 10) {
                assertEquals(head, service.getSupMerchantByMobile(m.getPhone()).getKid());
            }
            m = merchant(m.getKid());
        }
        String eleventh = m.getPhone();
        // Eleven levels down the walk throws instead of returning a merchant.
        assertEquals("商户属性第10级暂不支持吉卡云", msg(() -> service.getSupMerchantByMobile(eleventh)));
        // A parent kid that matches no row gives the same message as a phone with no merchant.
        String orphan = merchant(kid()).getPhone();
        assertEquals("商户未开通吉卡云", msg(() -> service.getSupMerchantByMobile(orphan)));
        assertEquals("商户未开通吉卡云", msg(() -> service.getSupMerchantByMobile(mobile())));
        // getMerchantInfo has its own message for an unknown phone.
        assertEquals("未查询到该商户", msg(() -> service.getMerchantInfo(mobile())));
    }

    @Test
    void runningTotalsAddUpAndAMissingMerchantIsReported() throws Exception {
        String kid = merchant("0").getKid();
        // Recharge totals add up as 100 + 50.5 = 150.5 paid and 20 + 0 = 20 given; the consume
        // call's first two amounts, 30 + 5, give 35 consumed, and 2 is counted as consume given.
        service.countPrepaidBalance(new BigDecimal("100"), kid, new BigDecimal("20"));
        service.countPrepaidBalance(new BigDecimal("50.5"), kid, new BigDecimal("0"));
        assertTrue(service.countConsumerBalance(new BigDecimal("30"), new BigDecimal("5"), kid, new BigDecimal("2")));
        MerchantTotalMoneyInfoAO totals = service.queryTotalMoneyInfo(kid);
        // compareTo ignores scale, so 150.5 matches however many decimals are stored.
        assertEquals(0, new BigDecimal("150.5").compareTo(totals.getTotalRechargeMoney()));
        assertEquals(0, new BigDecimal("20").compareTo(totals.getTotalRechargeGiveMoney()));
        assertEquals(0, new BigDecimal("35").compareTo(totals.getTotalConsumeMoney()));
        assertEquals(0, new BigDecimal("2").compareTo(totals.getTotalConsumeGiveMoney()));
        // An unknown kid makes countPrepaidBalance return false rather than throw, while
        // queryTotalMoneyInfo throws Member_1013.
        assertFalse(service.countPrepaidBalance(BigDecimal.ONE, kid(), BigDecimal.ONE));
        assertEquals(ServerLangEnum.Member_1013.getMsg(), msg(() -> service.queryTotalMoneyInfo(kid())));
    }

    @Test
    void cloudPayRechargeSwitchAndCards() throws Exception {
        String payPhone = account("ali-1");
        register(payPhone, null, "1");
        String plainPhone = account(null);
        register(plainPhone, null, "0");
        TMerchant pay = service.getMerchantByMobile(payPhone);
        assertTrue(service.checkCloudPay(pay.getKid()));
        TMerchant plain = service.getMerchantByMobile(plainPhone);
        assertFalse(service.checkCloudPay(plain.getKid()));
        // An unknown kid throws rather than returning false.
        assertEquals("商户未发现", msg(() -> service.checkCloudPay(kid())));

        // Index 1 is setting code "1"; openRecharge stores its enable flag.
        TMerchantSetting recharge = settings.getMerchantSettingByMerchantKid(plain.getKid()).get(1);
        recharge.setEnable(1);
        assertTrue(service.openRecharge(recharge));
        assertEquals(1, settings.getMerchantSettingByMerchantKid(plain.getKid()).get(1).getEnable());

        // The single set meal created for a fresh user at plain is the only one listed for that
        // merchant.
        String card = card(user(), plain, "10", "0").getKid();
        assertEquals(List.of(card), service.getAllUserSetMealByMerchantId(plain.getKid()).stream().map(c -> c.getKid()).collect(Collectors.toList()));
    }
}
