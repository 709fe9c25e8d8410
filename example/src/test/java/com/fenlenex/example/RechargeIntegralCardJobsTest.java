/*
 * Exercises the member card services beyond paying: terminal and H5 recharges, integral exchange
 * and levels, the card lists members and merchants see, hiding and reopening cards, and admin and
 * merchant changes to card settings. Fixtures build a head store with settings and four discount
 * levels, a ready and locked pay code, a balance set meal and family groups. put() edits rows
 * directly by looking a card up by kid to get its id before a selective update. Results are
 * checked both in the returned objects and in the card row read again through row(). Refusals are
 * matched either by a BusinessException message or by the first argument of a SystemException.
 */
package com.fenlenex.example;

import com.fenlenex.framework.content.UserPayCodeConst;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.exception.SystemException;
import com.fenlenex.framework.jkem.JKYIntStateEnum;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.framework.orderem.OrderPayTypeEnum;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.em.merchant.ConsumerTypeEnum;
import com.fenlenex.member.mapper.*;
import com.fenlenex.member.modular.billrecord.ato.*;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordMerchantService;
import com.fenlenex.member.modular.merchant.ato.*;
import com.fenlenex.member.modular.merchant.service.MSetMealService;
import com.fenlenex.member.modular.merchant.service.MUserSetMealLogService;
import com.fenlenex.member.modular.user.ato.*;
import com.fenlenex.member.modular.user.service.MPayService;
import com.fenlenex.member.modular.user.service.MUserService;
import com.fenlenex.member.pojo.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;

import java.math.BigDecimal;
import java.util.*;

import static org.junit.jupiter.api.Assertions.*;

/** Recharge, integral exchange and levels, card lists, hiding cards, admin and merchant card settings. */
class RechargeIntegralCardJobsTest extends JobTestBase {

    @Autowired private MUserService userService;
    @Autowired private MPayService payService;
    @Autowired private MSetMealService setMealService;
    @Autowired private MUserSetMealLogService mealLogService;
    @Autowired private ConsumerRecordMerchantService recordService;
    /**
     * Mappers insert fixtures directly, bypassing the services' checks.
     */
    @Autowired private TMerchantSettingMapper settingMapper;
    @Autowired private TDiscountLevelMapper levelMapper;
    @Autowired private TUserPayCodeMapper payCodeMapper;
    @Autowired private TSetMealMapper setMealMapper;
    @Autowired private TIntegralSetMealMapper integralSetMealMapper;
    @Autowired private TFamilyGroupMapper familyGroupMapper;
    @Autowired private TUserFamilyGroupMapper userFamilyGroupMapper;

    /** A head store with settings 0-6 (integral as given, gift and discount on, no downgrade, cash and blend on) and levels:
     *  0 base, 1 and 2 by total recharge 100 / 200, 3 by integral 300. */
    private TMerchant shop(int integral) {
        TMerchant m = merchant("0");
        // Codes and enables pair by index: code 0 takes the integral argument, code 3 is off, and
        // 1, 2, 5 and 6 are on; no code 4 row is written.
        String[] codes = {"0", "1", "2", "3", "5", "6"};
        int[] enables = {integral, 1, 1, 0, 1, 1};
        List<TMerchantSetting> settings = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            TMerchantSetting s = new TMerchantSetting();
            EntityUtils.init(s);
            s.setMerchantKid(m.getKid());
            s.setCode(codes[i]);
            s.setEnable(enables[i]);
            settings.add(s);
        }
        settingMapper.batchInsert(settings);
        // Each row holds discount, special type, total type and threshold, and its index becomes
        // the grade. A recharge total of 100 lands on grade 1 (0.9000, A) and 200 on grade 2
        // (0.8000, B), as the recharge tests assert; total integral of 300 gives grade 3.
        String[][] levels = {{"1.0000", "无", "0", "0"}, {"0.9000", "A", "1", "100"}, {"0.8000", "B", "1", "200"}, {"0.7000", "C", "2", "300"}};
        List<TDiscountLevel> list = new ArrayList<>();
        for (int g = 0; g < levels.length; g++) {
            TDiscountLevel l = new TDiscountLevel();
            EntityUtils.init(l);
            l.setMerchantKid(m.getKid());
            l.setGrade(g);
            l.setDiscount(levels[g][0]);
            l.setSpecialType(levels[g][1]);
            l.setTotalType(levels[g][2]);
            l.setTotalVal(new BigDecimal(levels[g][3]));
            list.add(l);
        }
        levelMapper.batchInsert(list);
        return m;
    }

    private String payCode(TUser u) {
        TUserPayCode c = new TUserPayCode();
        EntityUtils.init(c);
        c.setUserKid(u.getUserKid());
        // nanoTime keeps codes distinct between calls in one run.
        c.setPayCode("88" + System.nanoTime());
        // Ready and locked, but with no MAC or card set, unlike the codes in the pay tests.
        c.setCodeStatus(UserPayCodeConst.CODE_STATUS_READY);
        c.setIsLock(UserPayCodeConst.CODE_LOCKED);
        payCodeMapper.insert(c);
        return c.getPayCode();
    }

    /** A balance set meal: recharge 100, gift 20 for 30 days, giving grade 1. */
    private TSetMeal meal(TMerchant m) {
        TSetMeal s = new TSetMeal();
        EntityUtils.init(s);
        s.setKid(kid());
        s.setMerchantKid(m.getKid());
        s.setRechargeAmount(new BigDecimal("100"));
        s.setDonationAmount(new BigDecimal("20"));
        // Gift lasts 30 days, which the first recharge test checks as 29 or 30 whole days from
        // now.
        s.setDonationExpireTime(30);
        s.setTakeChargeFee("0.1667");
        // Grade 1 and meal order 1; the terminal test finds the meal again by merchant and order
        // 1.
        s.setGrade(1);
        s.setMealOrder(1);
        setMealMapper.insert(s);
        return s;
    }

    /**
     * A cash recharge request; its cash must equal the meal's 100, since 90 is refused in the set
     * meal test.
     */
    private RechargeReqAO rechargeReq(TMerchant m, String code, String cash) {
        RechargeReqAO r = new RechargeReqAO();
        r.setPayCode(code);
        r.setKid(m.getKid());
        r.setMerchantName(m.getMerchantName());
        r.setCash(new BigDecimal(cash));
        r.setPayType(OrderPayTypeEnum.CASH_PAY);
        r.setTimeZone("8");
        return r;
    }

    /**
     * Holder the services take to identify a card: its user, its kid, and its merchant as super
     * merchant.
     */
    private PayInvalidResAO invalid(TUserSetMeal c) {
        PayInvalidResAO p = new PayInvalidResAO();
        p.setUserKid(c.getUserKid());
        p.setUserSetMealKid(c.getKid());
        p.setSuperMerchantKid(c.getMerchantKid());
        return p;
    }

    private void family(TUser... members) {
        TFamilyGroup g = new TFamilyGroup();
        EntityUtils.init(g);
        g.setKid(kid());
        familyGroupMapper.insert(g);
        for (TUser u : members) {
            TUserFamilyGroup ug = new TUserFamilyGroup();
            EntityUtils.init(ug);
            ug.setUserKid(u.getUserKid());
            ug.setFamilyGroupKid(g.getKid());
            // The first member passed gets type 1 and every other member 0.
            ug.setType(u == members[0] ? 1 : 0);
            userFamilyGroupMapper.insert(ug);
        }
    }

    /** Writes the set fields of a fixture card (its insert leaves the id unset). */
    private void put(TUserSetMeal c) {
        // updateByPrimaryKeySelective keys on id, which the fixture insert left unset; only the
        // fields set on c are written.
        c.setId(row(c.getKid()).getId());
        userSetMealMapper.updateByPrimaryKeySelective(c);
    }

    private TUserSetMeal row(String kid) {
        // Returns null once a card is hidden, which the open-hide test relies on.
        return userService.getUserSetMealByCardKidAndMerchantKid(kid);
    }

    private static void fails(String message, Executable call) {
        assertEquals(message, assertThrows(BusinessException.class, call).getMessage());
    }

    /**
     * For system exceptions the language key is expected as the first argument, not the message.
     */
    private static void fails(ServerLangEnum lang, Executable call) {
        assertEquals(lang, assertThrows(SystemException.class, call).getArgs()[0]);
    }

    private static void same(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "100" matches 100.00.
        assertEquals(0, new BigDecimal(expected).compareTo(actual), expected + " vs " + actual);
    }

    // Check the code, then a first recharge opens the card and a second adds to it
    @Test
    void rechargeAtTerminalOpensThenAddsToTheCard() throws Exception {
        TMerchant m = shop(1);
        TUser u = user();
        String code = payCode(u);
        MerchantInfoAO info = new MerchantInfoAO();
        info.setKid(m.getKid());
        info.setVersion(1);
        RechargeCheckReqAO check = new RechargeCheckReqAO(code, null, new BigDecimal("100"), 1, info, null, 0, true);
        // The check for 100 resolves the code to its user as operator and moves the code to
        // recharging status.
        assertEquals(u.getUserKid(), payService.rechargeCheck(check).getOperatorKid());
        assertEquals(UserPayCodeConst.CODE_STATUS_BEING_RECHARGE, userService.getUserPayCodeByPayCode(code).getCodeStatus());

        meal(m);
        TSetMeal setMeal = setMealService.getSetMealListByMerchantKidAndMealOrder(m.getKid(), 1);
        // checkPayCode turns the code into the holder naming the card; the user has no card at
        // this merchant yet, so this recharge opens one.
        RechargeResAO first = userService.updateUserSetMeal(rechargeReq(m, code, "100"), setMeal, userService.checkPayCode(code));
        // Worked: 0 + 100 = 100 balance and 20 gift; a total recharge of 100 reaches grade 1,
        // 0.9000 and A.
        same("100", first.getAfterBalance());
        same("20", first.getAfterGiveMoney());
        assertEquals(1, first.getGrade());
        assertEquals("0.9000", first.getDiscount());
        assertEquals("A", first.getSpecialType());
        // Integer division truncates, so 30 days minus the elapsed milliseconds counts as 29; both
        // values are accepted.
        long days = (first.getDonationExpireTime().getTime() - System.currentTimeMillis()) / 86400000L;
        assertTrue(days >= 29 && days <= 30, "gift expiry in " + days + " days");
        TUserSetMeal card = row(first.getUserSetMealKid());
        assertEquals(u.getUserKid(), card.getUserKid());
        // After the recharge the code is in recharge-over status, yet checkPayCode still resolves
        // it for the second recharge.
        assertEquals(UserPayCodeConst.CODE_STATUS_RECHARGE_OVER, userService.getUserPayCodeByPayCode(code).getCodeStatus());

        // Second recharge: balance 100 to 200 and gift 20 to 40; a total of 200 reaches grade 2,
        // 0.8000 and B.
        RechargeResAO second = userService.updateUserSetMeal(rechargeReq(m, code, "100"), setMeal, userService.checkPayCode(code));
        assertEquals(card.getKid(), second.getUserSetMealKid());
        same("100", second.getBeforeBalance());
        same("200", second.getAfterBalance());
        same("40", second.getAfterGiveMoney());
        assertEquals(2, second.getGrade());
        assertEquals("0.8000", second.getDiscount());
        assertEquals("B", second.getSpecialType());
        assertTrue(mealLogService.save(second));
    }

    // A family member's card chosen at login is the one recharged and reported; its expired gift is replaced
    @Test
    void rechargeOfAChosenFamilyCardReplacesItsExpiredGift() throws Exception {
        TMerchant m = shop(1);
        TUser owner = user(), member = user();
        // The owner's card starts with balance 10, and its gift of 30 is given an expiry one
        // second in the past.
        TUserSetMeal card = card(owner, m, "10", "0");
        card.setGiveMoney(new BigDecimal("30"));
        card.setGiveMoneyTime(new Date(System.currentTimeMillis() - 1000));
        put(card);
        String code = payCode(member);
        PayInvalidResAO pi = userService.checkPayCode(code);
        // Points the recharge at the owner's card instead of whatever checkPayCode picked for the
        // member.
        pi.setUserSetMealKid(card.getKid());
        RechargeResAO res = userService.updateUserSetMeal(rechargeReq(m, code, "100"), meal(m), pi);
        // Worked: 10 + 100 = 110. The expired 30 is reported as 0 before and is replaced by the
        // meal's 20 rather than added to.
        same("110", res.getAfterBalance());
        same("0", res.getBeforeGiveMoney());
        same("20", res.getAfterGiveMoney());
        assertEquals(owner.getUserKid(), res.getUserCardKid());
        same("110", row(card.getKid()).getBalance());
    }

    // A stale merchant version is refused, a retransmitted recharge is answered from its record
    @Test
    void rechargeCheckRefusesAStaleVersionAndReplaysARecordedRecharge() throws Exception {
        TMerchant m = shop(1);
        TUser u = user();
        // Balance 150 and gift 30 are the card's state after the recorded recharge, which the
        // replay figures are derived from.
        TUserSetMeal card = card(u, m, "150", "0");
        card.setGiveMoney(new BigDecimal("30"));
        put(card);
        String code = payCode(u);
        MerchantInfoAO info = new MerchantInfoAO();
        info.setKid(m.getKid());
        info.setVersion(2);
        BusinessException stale = assertThrows(BusinessException.class,
                () -> payService.rechargeCheck(new RechargeCheckReqAO(code, null, null, 1, info, null, 0, false)));
        assertEquals(2, stale.getState());
        assertEquals(ServerLangEnum.Member_1023, stale.getLang());

        RecordAO record = new RecordAO();
        // The record's kid is what the replay returns as trade code.
        record.setKid("T" + code);
        record.setCode(code);
        record.setState("1");
        record.setCash(new BigDecimal("100"));
        record.setGiveMoney(new BigDecimal("20"));
        recordService.saveMerchant(m.getKid(), record, new Date());
        // Unlike the refused call, this one passes 1 where that passed 0, and it is answered from
        // the saved record.
        RechargeCheckResAO replay = payService.rechargeCheck(new RechargeCheckReqAO(code, null, new BigDecimal("100"), 2, info, null, 1, false));
        assertEquals(JKYIntStateEnum.SUCCESS, replay.getIntState());
        assertEquals("T" + code, replay.getTradeCode());
        same("100", replay.getRechargeMoney());
        // Before figures are worked backwards from the card: 150 - 100 = 50 balance and 30 - 20 =
        // 10 gift.
        same("50", replay.getUserSetMealResAO().getBeforeBalance());
        same("150", replay.getUserSetMealResAO().getAfterBalance());
        same("10", replay.getUserSetMealResAO().getBeforeGiveMoney());
    }

    // The set meal refusals
    @Test
    void rechargeRefusesABadSetMeal() throws Exception {
        TMerchant m = shop(1);
        TUser u = user();
        PayInvalidResAO pi = new PayInvalidResAO();
        pi.setUserKid(u.getUserKid());
        RechargeReqAO req = rechargeReq(m, payCode(u), "100");
        // Each refusal is reached only once the earlier checks pass, so the meal is corrected step
        // by step: null, then grade 16, then an expired lose time, then cash 90 against the meal's
        // 100.
        fails("充值套餐不存在", () -> userService.updateUserSetMeal(req, null, pi));
        TSetMeal s = meal(m);
        s.setGrade(16);
        fails("充值套餐无效", () -> userService.updateUserSetMeal(req, s, pi));
        s.setGrade(1);
        s.setMealLoseTime(new Date(System.currentTimeMillis() - 1000));
        fails("套餐已过时效", () -> userService.updateUserSetMeal(req, s, pi));
        s.setMealLoseTime(null);
        req.setCash(new BigDecimal("90"));
        fails("充送金额跟套餐金额不一致", () -> userService.updateUserSetMeal(req, s, pi));
    }

    // H5 recharge opens the card, then adds to it; no pay code to update
    @Test
    void rechargeFromH5OpensThenAddsToTheCard() throws Exception {
        TMerchant m = shop(1);
        TUser u = user();
        TSetMeal s = meal(m);
        H5RechargeReqAO req = new H5RechargeReqAO();
        req.setMerchantKid(m.getKid());
        req.setUserKid(u.getUserKid());
        req.setMealOrder(1);
        req.setCash(new BigDecimal("100"));
        req.setPayType(OrderPayTypeEnum.WECHAT_PAY);
        // No pay code is involved: user and merchant come from the request, and the reported
        // consumer type is "2".
        RechargeResAO first = userService.recharge(req, s, m);
        same("100", first.getAfterBalance());
        same("20", first.getAfterGiveMoney());
        assertEquals("0.9000", first.getDiscount());
        assertEquals("2", first.getConsumerType());
        RechargeResAO second = userService.recharge(req, s, m);
        // The second H5 recharge reuses the card opened by the first.
        assertEquals(first.getUserSetMealKid(), second.getUserSetMealKid());
        same("200", second.getAfterBalance());
        same("40", second.getAfterGiveMoney());
        assertEquals(2, second.getGrade());
        assertEquals(u.getUserKid(), row(second.getUserSetMealKid()).getUserKid());
    }

    // A custom exchange, a gift-money exchange, and one with too little integral
    @Test
    void integralExchangeSpendsIntegral() throws Exception {
        TMerchant m = shop(1);
        // Card with balance 0 and integral 100.
        TUserSetMeal card = card(user(), m, "0", "100");
        ExchangeReqAo req = new ExchangeReqAo();
        req.setIntegral(new BigDecimal("30"));
        req.setRemark("cup");
        // Without an integral set meal the exchange is custom and spends the requested 30: 100 -
        // 30 = 70.
        ExchangeResAo custom = userService.updateUserSetMealIntegral(req, invalid(card));
        assertEquals(ConsumerTypeEnum.自定义兑换, custom.getExchangeType());
        same("70", custom.getAfterIntegral());
        same("70", row(card.getKid()).getIntegral());

        TIntegralSetMeal im = new TIntegralSetMeal();
        EntityUtils.init(im);
        im.setKid(kid());
        im.setMerchantKid(m.getKid());
        im.setName("ten");
        im.setSetMealType(ConsumerTypeEnum.金额兑换.getType());
        im.setIntegral(new BigDecimal("50"));
        im.setMoney(new BigDecimal("10"));
        integralSetMealMapper.insert(im);
        // With a money set meal, the meal's 50 integral is spent instead of the request's 30: 70 -
        // 50 = 20. Its money of 10 lands as gift money and shows as balance 10.
        ExchangeResAo money = userService.updateUserSetMealIntegral(req, invalid(card), im);
        assertEquals(ConsumerTypeEnum.金额兑换, money.getExchangeType());
        same("20", money.getAfterIntegral());
        same("10", money.getAfterBalance());
        same("10", row(card.getKid()).getGiveMoney());
        assertTrue(setMealService.consumeSetMeal(im.getKid()));
        assertTrue(mealLogService.save(money));

        // A third money exchange needs 50 with only 20 left, and a custom one of 21 also exceeds
        // 20; neither failed attempt changes the stored 20.
        fails("积分不够兑换", () -> userService.updateUserSetMealIntegral(req, invalid(card), im));
        req.setIntegral(new BigDecimal("21"));
        fails("积分不够兑换", () -> userService.updateUserSetMealIntegral(req, invalid(card)));
        same("20", row(card.getKid()).getIntegral());
    }

    // The level follows the total integral; below every integral level nothing changes
    @Test
    void levelFollowsTotalIntegral() {
        TMerchant m = shop(1);
        // 500 is above the 300 threshold of grade 3, and 299 is one short of it.
        TUserSetMeal rich = card(user(), m, "0", "500");
        TUserSetMeal poor = card(user(), m, "0", "299");
        userService.integralUpateUserMeal(invalid(rich));
        userService.integralUpateUserMeal(invalid(poor));
        TUserSetMeal r = row(rich.getKid());
        assertEquals(3, r.getGrade());
        assertEquals("0.7000", r.getDiscount());
        assertEquals("C", r.getSpecialType());
        // The poor card keeps grade 0 and discount "1", so no level applies below the integral
        // threshold.
        assertEquals(0, row(poor.getKid()).getGrade());
        assertEquals("1", row(poor.getKid()).getDiscount());
    }

    // Own cards, family cards and the family overview
    @Test
    void cardsToChooseFromAndTheFamilyOverview() throws Exception {
        TMerchant m1 = shop(1), m2 = shop(1);
        TUser a = user(), b = user(), alone = user();
        TUserSetMeal ca = card(a, m1, "10", "0");
        card(b, m2, "20", "0");
        TUserSetMeal own = card(alone, m1, "5", "0");
        // Outside any family, a user sees only their own cards and is their own only related user.
        assertEquals(List.of(own.getKid()), userService.querySelectCard(select(alone)).stream().map(SelectCardResAO::getKid).toList());
        assertEquals(List.of(alone.getUserKid()), userService.getRelatedUserKidListByUserKid(alone.getUserKid()));

        // a is passed first, so a gets type 1 in the group.
        family(a, b);
        // After grouping, a sees two cards: its own and b's at the other merchant.
        assertEquals(2, userService.querySelectCard(select(a)).size());
        List<String> kids = userService.getRelatedUserKidListByUserKid(b.getUserKid());
        assertEquals(Set.of(a.getUserKid(), b.getUserKid()), new HashSet<>(kids));
        // Related users' cards span both merchants, and the named view carries both merchant
        // names.
        assertEquals(Set.of(m1.getKid(), m2.getKid()), new HashSet<>(userService.getMerchantKidListByUserKidList(kids)));
        assertEquals(2, userService.getByUserKidList(kids).size());
        assertEquals(Set.of(m1.getMerchantName(), m2.getMerchantName()), userService.getByUserKidListWithMerchanDName(kids).stream()
                .map(UserSetMealViewReqAO::getMerchantName).collect(java.util.stream.Collectors.toSet()));
        // The fixture card has no recorded recharge, so its total is 0; an unknown kid is refused
        // with 1045.
        same("0", userService.getUserSetMealMoneyInfo(ca.getKid()).getTotalRechargeMoney());
        fails(ServerLangEnum.Member_1045, () -> userService.getUserSetMealMoneyInfo("none"));
    }

    private static SelectCardReqAO select(TUser u) {
        SelectCardReqAO s = new SelectCardReqAO();
        s.setUserKid(u.getUserKid());
        return s;
    }

    // A card is opened on first use, hidden when empty, and opened again; a balance keeps it
    @Test
    void openHideAndReopenACard() throws Exception {
        TMerchant m = shop(1);
        TUser u = user();
        // Asking for a card the user lacks at this merchant opens one with zero balance, full
        // discount and integral on; asking again returns the same card.
        TUserSetMeal opened = userService.getUserSetMealByUserKidAndMerchantKid(u.getUserKid(), m.getKid());
        same("0", opened.getBalance());
        assertEquals("1.0000", opened.getDiscount());
        assertEquals("1", opened.getEnableIntegral());
        assertEquals(opened.getKid(), userService.getUserSetMealByUserKidAndMerchantKid(u.getUserKid(), m.getKid()).getKid());

        RemoveUserSetMealReqAO remove = new RemoveUserSetMealReqAO();
        remove.setUserKid(u.getUserKid());
        remove.setUserSetMealKid(opened.getKid());
        // Removing hides the card so row() no longer finds it, and asking again brings back the
        // same kid.
        assertEquals(opened.getKid(), userService.remove(remove).getUserSetMealKid());
        assertNull(row(opened.getKid()));
        assertEquals(opened.getKid(), userService.getUserSetMealByUserKidAndMerchantKid(u.getUserKid(), m.getKid()).getKid());
        assertNotNull(row(opened.getKid()));

        // Another user's card with balance 5 is refused with 1046, an unknown kid with 1045, and
        // an unknown merchant kid by message.
        remove.setUserSetMealKid(card(user(), m, "5", "0").getKid());
        fails(ServerLangEnum.Member_1046, () -> userService.remove(remove));
        remove.setUserSetMealKid("none");
        fails(ServerLangEnum.Member_1045, () -> userService.remove(remove));
        fails("商户不存在", () -> userService.getUserSetMealByUserKidAndMerchantKid(u.getUserKid(), kid()));
    }

    // Admin adds to, resets and switches off a card's integral
    @Test
    void adminChangesACardsIntegral() throws Exception {
        TUserSetMeal card = card(user(), shop(1), "0", "100");
        CardInfoReqAO add = new CardInfoReqAO();
        add.setCardId(card.getKid());
        add.setValue(new BigDecimal("15"));
        // Adding 15 to 100 raises both current and total integral to 115; a reset then sets only
        // the current integral to 7.
        assertTrue(userService.increaseIntegral(add));
        same("115", row(card.getKid()).getIntegral());
        same("115", row(card.getKid()).getTotalIntegral());
        ResetIntegralReqAO reset = new ResetIntegralReqAO();
        reset.setCardId(card.getKid());
        reset.setValue(new BigDecimal("7"));
        assertTrue(userService.resetIntegral(reset));
        same("7", row(card.getKid()).getIntegral());
        ResetEnableIntegralReqAO off = new ResetEnableIntegralReqAO();
        off.setCardId(card.getKid());
        off.setEnabled(false);
        assertTrue(userService.resetEnableIntegral(off));
        assertEquals("0", row(card.getKid()).getEnableIntegral());

        // Once integral is switched off, both add and reset are refused with 104A; an unknown card
        // kid is refused with 1049.
        fails(ServerLangEnum.Member_104A, () -> userService.increaseIntegral(add));
        fails(ServerLangEnum.Member_104A, () -> userService.resetIntegral(reset));
        add.setCardId("none");
        fails(ServerLangEnum.Member_1049, () -> userService.increaseIntegral(add));
    }

    // The merchant's member list, with a search, and its labels
    @Test
    void merchantListsItsMemberCards() {
        TMerchant m = shop(1);
        TUser u = user();
        TUserSetMeal stored = card(u, m, "10", "0");
        // Only this card gets a recharge total and special type; the second card stays at zero.
        stored.setTotalRecharge(new BigDecimal("10"));
        stored.setSpecialType("A");
        put(stored);
        card(user(), m, "0", "0");
        ListByMerchantKIdReqAO q = new ListByMerchantKIdReqAO();
        q.setMerchantKid(m.getKid());
        // Both cards are listed, and searching by this user's account narrows the list to one
        // card, labelled the same in the list and in the single-card lookup.
        assertEquals(2, userService.listByMerchantKId(q).getTotal());
        q.setSearch(u.getAccount());
        Page<UserSetMealListAO> page = userService.listByMerchantKId(q);
        assertEquals(1, page.getTotal());
        assertEquals("折扣+特价+积分+允许现金", page.getRows().get(0).getProperties());
        assertEquals(u.getName(), page.getRows().get(0).getUserName());
        assertEquals("折扣+特价+积分+允许现金", userService.getUserSetMealByKidAndMerchantKid(stored.getKid(), m.getKid()).getProperties());
        assertTrue(userService.findUserSetMealByMerchantKid(m.getKid()));
        assertFalse(userService.findUserSetMealByMerchantKid(kid()));
    }

    // The merchant pushes integral, level, cash and blend settings onto its cards, then drops them
    @Test
    void merchantPushesSettingsOntoItsCards() throws Exception {
        TMerchant m = shop(1);
        TUserSetMeal fresh = card(user(), m, "0", "40");
        TUserSetMeal paid = card(user(), m, "10", "40");
        paid.setTotalRecharge(new BigDecimal("10"));
        put(paid);
        IntegralStatusReqAO off = new IntegralStatusReqAO();
        off.setMerchantKid(m.getKid());
        // Turning integral off clears the paid card's integral to null.
        assertEquals(1, userService.refreshState(off).getState());
        assertNull(row(paid.getKid()).getIntegral());

        MerchantLevelSettingAO level = new MerchantLevelSettingAO();
        level.setDiscount("0.9500");
        level.setSpecialType("D");
        // The new level's discount reaches only the card without recharge; the paid card keeps
        // "1".
        assertEquals(1, userService.MemberDiscuntRefresh(m.getKid(), level).getState());
        assertEquals("0.9500", row(fresh.getKid()).getDiscount());
        assertEquals("1", row(paid.getKid()).getDiscount());

        MerchantSetAO set = new MerchantSetAO();
        set.setMerchantLevelSettingAO(level);
        set.setList(new ArrayList<>());
        // Settings 0, 5 and 6 with the list "1","3","4" leave the paid card with integral, cash
        // and blend all off.
        for (int c : new int[]{0, 5, 6}) {
            MerchantSettingAO s = new MerchantSettingAO();
            s.setCode(c);
            set.getList().add(s);
        }
        assertTrue(userService.updateUserSetting(set, List.of("1", "3", "4"), m.getKid()));
        TUserSetMeal p = row(paid.getKid());
        assertEquals("0", p.getEnableIntegral());
        assertEquals(0, p.getEnableCash());
        assertEquals(0, p.getEnableBlend());
        // The two-argument overload with "1","3" turns integral back on, and the fresh card still
        // allows cash.
        assertTrue(userService.updateUserSetting(List.of("1", "3"), m.getKid()));
        assertEquals("1", row(paid.getKid()).getEnableIntegral());
        assertEquals(1, row(fresh.getKid()).getEnableCash());

        // Dropping setting 5 leaves 0 and 6 and is refused with 104D, and an empty list with 104C;
        // afterwards all the merchant's cards are deleted.
        set.getList().remove(1);
        fails(ServerLangEnum.Member_104D, () -> userService.updateUserSetting(set, List.of("3"), m.getKid()));
        set.getList().clear();
        fails(ServerLangEnum.Member_104C, () -> userService.updateUserSetting(set, List.of("1"), m.getKid()));
        assertTrue(userService.delUserMerchantMeal(m.getKid()));
        assertFalse(userService.findUserSetMealByMerchantKid(m.getKid()));
    }
}
