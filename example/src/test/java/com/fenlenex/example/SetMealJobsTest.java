/*
 * Exercises the merchant set meal service end to end against a database, for balance meals (type
 * "0") and integral meals: ordering, generated kids, derived fees, validation codes and audit
 * logs. Each test registers a fresh merchant through merchantWith, builds requests with the meal
 * and integral helpers, calls MSetMealService, and reads back through the service or directly
 * through JdbcTemplate. The version and lastLog helpers read t_merchant and
 * t_merchant_setting_log, so a test can see which calls bump the merchant version and what they
 * log. Capacity tests fill t_set_meal or t_integral_set_meal with raw inserts up to getMaxSetMeal
 * before calling add.
 */
package com.fenlenex.example;

import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.member.em.merchant.JKYSetMealTypeEnum;
import com.fenlenex.member.modular.merchant.ato.IntegralSetMealReqAO;
import com.fenlenex.member.modular.merchant.ato.IntegralSetMealUpdateReqAO;
import com.fenlenex.member.modular.merchant.ato.ListIntegralSetMealItemResAO;
import com.fenlenex.member.modular.merchant.ato.SetMealAO;
import com.fenlenex.member.modular.merchant.ato.SetMealUpdateAO;
import com.fenlenex.member.modular.merchant.service.MMerchantService;
import com.fenlenex.member.modular.merchant.service.MMerchantSettingService;
import com.fenlenex.member.modular.merchant.service.MSetMealService;
import com.fenlenex.member.modular.sys.service.MParameterService;
import com.fenlenex.member.pojo.TIntegralSetMeal;
import com.fenlenex.member.pojo.TSetMeal;
import com.fenlenex.stubs.MerchantAccountsStandIn;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static com.fenlenex.example.MerchantSettingJobsTest.fails;
import static org.junit.jupiter.api.Assertions.*;

/** Balance (recharge) set meals and integral set meals of a merchant. */
class SetMealJobsTest extends JobTestBase {

    @Autowired MSetMealService setMealService;
    @Autowired MMerchantService merchantService;
    @Autowired MMerchantSettingService settingService;
    @Autowired MParameterService parameterService;
    @Autowired MerchantAccountsStandIn accounts;
    /**
     * Used for what the service has no method for: reading the merchant version, reading the
     * newest setting log, and bulk rows for the capacity limits.
     */
    @Autowired JdbcTemplate jdbc;

    /** A registered merchant with the given setting codes switched on (0 积分, 1 充送). */
    private String merchantWith(String... on) throws Exception {
        // registered and save come from MerchantSettingJobsTest, so the merchant setup matches
        // that test class; with no codes passed, as for plain below, no setting is switched on.
        String kid = MerchantSettingJobsTest.registered(merchantService, accounts);
        MerchantSettingJobsTest.save(settingService, kid, null, on);
        return kid;
    }

    /**
     * Null amounts stay null rather than becoming zero, so tests can tell a missing donation from
     * an explicit "0". A missing donation is refused with Member_101D on add, and on update the
     * stored amount is kept.
     */
    private static SetMealAO meal(String kid, String type, String name, String recharge, String donation) {
        SetMealAO ao = new SetMealAO();
        ao.setMerchantKid(kid);
        ao.setSetMealType(type);
        ao.setName(name);
        ao.setRechargeAmount(recharge == null ? null : new BigDecimal(recharge));
        ao.setDonationAmount(donation == null ? null : new BigDecimal(donation));
        return ao;
    }

    /**
     * Every integral meal gets 100 integral and a total degree of 2; the consumption checks in
     * managesIntegralSetMeals rely on that limit of two uses. A null money stays null, which type
     * "1" meals refuse with Member_101E.
     */
    private static IntegralSetMealReqAO integral(String kid, String type, String name, String money) {
        IntegralSetMealReqAO ao = new IntegralSetMealReqAO();
        ao.setMerchantKid(kid);
        ao.setSetMealType(type);
        ao.setName(name);
        ao.setMoney(money == null ? null : new BigDecimal(money));
        ao.setIntegral(new BigDecimal("100"));
        ao.setTotalDegree(2);
        return ao;
    }

    /**
     * Tests read this before and after calls to count how many versioned changes each call
     * records.
     */
    private int version(String kid) {
        return jdbc.queryForObject("select version from t_merchant where kid = ?", Integer.class, kid);
    }

    /**
     * Newest means the highest id; callers pass fixed column names such as now_json, before_json
     * or type.
     */
    private String lastLog(String kid, String column) {
        return jdbc.queryForObject("select " + column + " from t_merchant_setting_log where merchant_kid = ? order by id desc limit 1", String.class, kid);
    }

    @Test
    void addsAndEditsABalanceSetMeal() throws Exception {
        // Setting "1" is on, so donation amounts are stored.
        String kid = merchantWith("1");
        int version = version(kid);
        assertTrue(setMealService.add(meal(kid, "0", "A", "100", "25")));
        assertTrue(setMealService.add(meal(kid, "0", "B", "50", "0")));
        // Meals are numbered in insertion order: A, added first, is order 1 and B is order 2.
        TSetMeal a = setMealService.getSetMealListByMerchantKidAndMealOrder(kid, 1);
        assertEquals("A", a.getName());
        assertTrue(a.getKid().matches("M1\\d{5,}"), a.getKid());
        // The expected fee matches donation divided by recharge plus donation, kept to four
        // places: 25 / (100 + 25) = 0.2000.
        assertEquals("0.2000", a.getTakeChargeFee());
        assertEquals("B", setMealService.getSetMealListByMerchantKidAndMealOrder(kid, 2).getName());
        // Each successful add bumps the merchant version once, so two adds give +2.
        assertEquals(version + 2, version(kid));

        SetMealUpdateAO up = new SetMealUpdateAO();
        up.setKid(a.getKid());
        up.setMerchantKid(kid);
        up.setName("A2");
        up.setRechargeAmount(new BigDecimal("100"));
        up.setDonationAmount(new BigDecimal("50"));
        assertTrue(setMealService.update(up));
        // After the edit the fee is 50 / (100 + 50) = 0.3333.
        assertEquals("0.3333", setMealService.getSetMealListByMerchantKidAndMealOrder(kid, 1).getTakeChargeFee());
        // The now_json of the newest log carries the edited state, including the new name.
        assertTrue(lastLog(kid, "now_json").contains("A2"));
        // a partial edit keeps the stored amounts
        up.setName("A3");
        up.setRechargeAmount(null);
        up.setDonationAmount(null);
        assertTrue(setMealService.update(up));
        TSetMeal a3 = setMealService.getSetMealListByMerchantKidAndMealOrder(kid, 1);
        assertEquals("A3", a3.getName());
        // compareTo rather than equals, so a difference in the scale of the stored decimal does
        // not fail the check.
        assertEquals(0, new BigDecimal("50").compareTo(a3.getDonationAmount()));
        assertEquals("0.3333", a3.getTakeChargeFee());
        // Two adds and two updates make four version bumps in all.
        assertEquals(version + 4, version(kid));

        // with 充送 off no donation is kept
        String plain = merchantWith();
        setMealService.add(meal(plain, "0", "P", "100", "25"));
        // A donation of 25 was sent, but this merchant lacks setting "1", so the stored donation
        // is null.
        assertNull(setMealService.getSetMealListByMerchantKidAndMealOrder(plain, 1).getDonationAmount());
    }

    @Test
    void balanceSetMealRules() throws Exception {
        String kid = merchantWith("1");
        // With setting "1" on, a balance meal without a donation is refused with Member_101D.
        assertEquals(ServerLangEnum.Member_101D, fails(() -> setMealService.add(meal(kid, "0", "X", "100", null))));
        // A zero recharge is refused with Member_101B.
        assertEquals(ServerLangEnum.Member_101B, fails(() -> setMealService.add(meal(kid, "0", "X", "0", "0"))));
        // A type "1" meal is refused with Member_101C at this merchant, which has only setting "1"
        // on; the next test adds one at a merchant with "0" on as well.
        assertEquals(ServerLangEnum.Member_101C, fails(() -> setMealService.add(meal(kid, "1", "X", "100", null))));
        setMealService.add(meal(kid, "0", "A", "100", "0"));
        setMealService.add(meal(kid, "0", "B", "100", "0"));
        // A repeated name is refused with Member_101A even when the amounts differ.
        assertEquals(ServerLangEnum.Member_101A, fails(() -> setMealService.add(meal(kid, "0", "A", "10", "0"))));
        SetMealUpdateAO up = new SetMealUpdateAO();
        up.setKid(setMealService.getSetMealListByMerchantKidAndMealOrder(kid, 2).getKid());
        up.setMerchantKid(kid);
        up.setName("A");
        // Only the name is set on this update; renaming B to A clashes with the existing A and is
        // refused the same way.
        assertEquals(ServerLangEnum.Member_101A, fails(() -> setMealService.update(up)));
        // the merchant holds the maximum number of meals
        String full = merchantWith("1");
        // Rows go in straight through SQL with meal_order 1..max and state '1', filling the
        // merchant to the limit without passing service validation.
        jdbc.batchUpdate("insert into t_set_meal (merchant_kid, name, meal_order, state) values (?, ?, ?, '1')",
                IntStream.range(0, parameterService.getMaxSetMeal()).mapToObj(i -> new Object[]{full, "f" + i, i + 1}).collect(Collectors.toList()));
        // With the limit reached, add is refused with Member_1020.
        assertEquals(ServerLangEnum.Member_1020, fails(() -> setMealService.add(meal(full, "0", "X", "100", "0"))));
    }

    @Test
    void deletesListsAndPicksBalanceSetMeals() throws Exception {
        // Both settings are on, so type "1" meal C can be added next to balance meals A and B.
        String kid = merchantWith("0", "1");
        setMealService.add(meal(kid, "0", "A", "100", "10"));
        setMealService.add(meal(kid, "0", "B", "200", "20"));
        setMealService.add(meal(kid, "1", "C", "300", null));
        TSetMeal b = setMealService.getSetMealListByMerchantKidAndMealOrder(kid, 2);
        // The version is read after the adds, so only the delete is counted.
        int version = version(kid);
        assertTrue(setMealService.deleteByKid(kid, b.getKid()));
        assertEquals(version + 1, version(kid));
        // The before_json of the newest log holds the deleted meal, including its kid.
        assertTrue(lastLog(kid, "before_json").contains(b.getKid()));
        // Deleting B (order 2) closes the gap: the remaining meals are renumbered to orders 1 and
        // 2.
        assertEquals(List.of(1, 2), setMealService.getSetMealListByMerchantKid(kid).stream().map(TSetMeal::getMealOrder).sorted().collect(Collectors.toList()));
        assertEquals(2, setMealService.listSetMeals(kid).size());
        assertEquals(2, setMealService.getSetMealResAOListByMerchantKid(kid).size());
        // Filtering by 充值 returns the type "0" meals, with A first.
        assertEquals("A", setMealService.getSetMealResAOListByMerchantKid(kid, JKYSetMealTypeEnum.充值).get(0).getName());
        // After the renumbering there is no order 3, so the lookup throws with this message rather
        // than returning null.
        BusinessException none = assertThrows(BusinessException.class, () -> setMealService.getSetMealListByMerchantKidAndMealOrder(kid, 3));
        assertEquals("未查询到商家设置的套餐", none.getMessage());
        // an integral meal is not a versioned change
        setMealService.deleteByKid(kid, setMealService.getSetMealResAOListByMerchantKid(kid, JKYSetMealTypeEnum.积分兑换).get(0).getKid());
        assertEquals(version + 1, version(kid));

        setMealService.add(integral(kid, "0", "I", null));
        // delMerchantMeal removes both the balance meals and the integral meals of the merchant.
        assertTrue(setMealService.delMerchantMeal(kid));
        assertTrue(setMealService.listSetMeals(kid).isEmpty());
        assertTrue(setMealService.listIntegralSetMealList(kid, null).isEmpty());
    }

    @Test
    void managesIntegralSetMeals() throws Exception {
        // Only setting "0" is switched on for the integral meal tests.
        String kid = merchantWith("0");
        IntegralSetMealReqAO goods = integral(kid, "0", "I1", null);
        // Only I1 gets a lose time; it is stored, yet I1 still reads lost type "0" below.
        goods.setMealLoseTime("2030-01-31");
        assertTrue(setMealService.add(goods));
        // A type "1" integral meal needs a positive money, here 5.
        assertTrue(setMealService.add(integral(kid, "1", "I2", "5")));
        assertTrue(setMealService.add(integral(kid, "0", "I3", null)));
        TIntegralSetMeal i1 = setMealService.getIntegralSetMealListByMerchantKidAndMealOrder(kid, 1);
        // Integral meal kids use the IM1 prefix, where balance meals use M1.
        assertTrue(i1.getKid().matches("IM1\\d{5,}"), i1.getKid());
        assertEquals("0", i1.getLostType());
        assertEquals(0, i1.getUseDegree());
        // The second argument filters by lost type: "0" lists the meals not marked lost, all three
        // here.
        assertEquals(3, setMealService.listIntegralSetMealList(kid, "0").size());

        IntegralSetMealUpdateReqAO up = new IntegralSetMealUpdateReqAO();
        up.setMerchantKid(kid);
        up.setKid(i1.getKid());
        up.setName("I1b");
        up.setIntegral(new BigDecimal("80"));
        // A partial update that sets only the name and the integral.
        assertTrue(setMealService.update(up));
        TIntegralSetMeal i1b = setMealService.getIntegralSetMealListByMerchantKidAndMealOrder(kid, 1);
        assertEquals("I1b", i1b.getName());
        assertEquals(0, new BigDecimal("80").compareTo(i1b.getIntegral()));
        // Integral meal edits are logged with type "2".
        assertEquals("2", lastLog(kid, "type"));

        // two uses of a meal with total degree 2, then no more
        assertTrue(setMealService.consumeSetMeal(i1.getKid()));
        assertTrue(setMealService.consumeSetMeal(i1.getKid()));
        assertFalse(setMealService.consumeSetMeal(i1.getKid()));

        // marking a meal lost changes its lost type, not its exchange type
        TIntegralSetMeal i3 = setMealService.getIntegralSetMealListByMerchantKidAndMealOrder(kid, 3);
        // Takes the whole stored entity, while the re-enable call below takes the kid, the
        // merchant and the state.
        assertTrue(setMealService.updateIntegralSetMealLose(i3));
        List<ListIntegralSetMealItemResAO> lost = setMealService.listIntegralSetMealList(kid, "1");
        assertEquals(List.of("I3"), lost.stream().map(ListIntegralSetMealItemResAO::getName).collect(Collectors.toList()));
        assertEquals("0", lost.get(0).getSetMealType());
        // Setting state "0" puts I3 back among the meals that are not lost.
        assertTrue(setMealService.updateIntegralSetMealEable(i3.getKid(), kid, "0"));
        assertEquals(3, setMealService.listIntegralSetMealList(kid, "0").size());

        String i2 = setMealService.getIntegralSetMealListByMerchantKidAndMealOrder(kid, 2).getKid();
        // Deleting I2 (order 2) closes the gap, leaving orders 1 and 2.
        assertTrue(setMealService.delIntegralByKid(kid, i2));
        assertTrue(lastLog(kid, "before_json").contains(i2));
        List<ListIntegralSetMealItemResAO> left = setMealService.listIntegralSetMealList(kid, null);
        assertEquals(List.of(1, 2), left.stream().map(ListIntegralSetMealItemResAO::getMealOrder).sorted().collect(Collectors.toList()));
    }

    @Test
    void integralSetMealRules() throws Exception {
        String kid = merchantWith("0");
        // A type "1" integral meal needs money above zero: both null and 0 give Member_101E.
        assertEquals(ServerLangEnum.Member_101E, fails(() -> setMealService.add(integral(kid, "1", "X", null))));
        assertEquals(ServerLangEnum.Member_101E, fails(() -> setMealService.add(integral(kid, "1", "X", "0"))));
        setMealService.add(integral(kid, "1", "A", "5"));
        // Names clash across integral types: "A" of type "1" blocks "A" of type "0".
        assertEquals(ServerLangEnum.Member_101A, fails(() -> setMealService.add(integral(kid, "0", "A", null))));
        IntegralSetMealUpdateReqAO up = new IntegralSetMealUpdateReqAO();
        up.setMerchantKid(kid);
        up.setKid(setMealService.getIntegralSetMealListByMerchantKidAndMealOrder(kid, 1).getKid());
        up.setSetMealType("1");
        up.setMoney(BigDecimal.ZERO);
        // Switching an existing meal to type "1" with zero money is refused the same way as on
        // add.
        assertEquals(ServerLangEnum.Member_101E, fails(() -> setMealService.update(up)));
        String full = merchantWith("0");
        // Fills t_integral_set_meal directly up to the limit; the same getMaxSetMeal limit applies
        // as for balance meals.
        jdbc.batchUpdate("insert into t_integral_set_meal (merchant_kid, name, meal_order, state) values (?, ?, ?, '1')",
                IntStream.range(0, parameterService.getMaxSetMeal()).mapToObj(i -> new Object[]{full, "f" + i, i + 1}).collect(Collectors.toList()));
        assertEquals(ServerLangEnum.Member_1020, fails(() -> setMealService.add(integral(full, "0", "X", null))));
        // Order 9 was never used, so the lookup throws with the same message as for balance meals.
        BusinessException none = assertThrows(BusinessException.class, () -> setMealService.getIntegralSetMealListByMerchantKidAndMealOrder(kid, 9));
        assertEquals("未查询到商家设置的套餐", none.getMessage());
    }
}
