/*
 * Checks the id generators, merchant settings and discount levels through the setting,
 * discount-level and id-gen services. registered() gives a merchant in the state registration
 * leaves it, and save() rewrites the settings so that exactly the given codes are enabled; tests
 * set up by calling them in that order and then read the results back. Failures are told apart by
 * their ServerLangEnum through fails(), not by message text. The level-rule cases show total type
 * "1" matching rule 充值 and "2" matching 积分.
 */
package com.fenlenex.example;

import com.fenlenex.framework.domain.Merchant;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.member.em.merchant.ProgressiveRuleEnum;
import com.fenlenex.member.modular.merchant.ato.AdminRegisterReqAO;
import com.fenlenex.member.modular.merchant.ato.GetSettingReqAO;
import com.fenlenex.member.modular.merchant.service.MDiscountLevelService;
import com.fenlenex.member.modular.merchant.service.MMerchantService;
import com.fenlenex.member.modular.merchant.service.MMerchantSettingService;
import com.fenlenex.member.modular.merchant.service.MSetMealIdGenService;
import com.fenlenex.member.modular.user.ato.DisCountLevelAO;
import com.fenlenex.member.modular.user.ato.SettingListAO;
import com.fenlenex.member.modular.user.ato.SettingMapAO;
import com.fenlenex.member.modular.user.service.MCardIdGenService;
import com.fenlenex.member.pojo.TMerchantSetting;
import com.fenlenex.stubs.MerchantAccountsStandIn;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** Number allocation, merchant settings and the discount-level table. */
class MerchantSettingJobsTest extends JobTestBase {

    @Autowired MMerchantService merchantService;
    @Autowired MMerchantSettingService settingService;
    @Autowired MDiscountLevelService discountLevelService;
    @Autowired MCardIdGenService cardIdGenService;
    @Autowired MSetMealIdGenService setMealIdGenService;
    @Autowired MerchantAccountsStandIn accounts;
    @Autowired JdbcTemplate jdbc;

    /** A merchant as registration leaves it (7 settings, 16 levels, 积分倍数); also used by SetMealJobsTest. */
    static String registered(MMerchantService merchants, MerchantAccountsStandIn accounts) throws Exception {
        // No password is set, and the assertion below shows registration still returns state 1.
        AdminRegisterReqAO req = new AdminRegisterReqAO();
        req.setPhone(mobile());
        req.setMerchatName("m-" + req.getPhone());
        req.setHasCloudPay("1");
        Merchant account = new Merchant();
        account.setUsSign(System.nanoTime());
        accounts.put(req.getPhone(), account);
        assertEquals(1, merchants.register(req).getState());
        // Returns the kid, which every later service call in these tests takes.
        return merchants.getMerchantByMobile(req.getPhone()).getKid();
    }

    /** Saves the settings with the given codes enabled and the others off, and the given levels. */
    static SettingListAO save(MMerchantSettingService settings, String kid, List<DisCountLevelAO> levels, String... on) throws Exception {
        // Reads the current seven rows, so only enable changes and every other field goes back as
        // read.
        List<TMerchantSetting> list = settings.getSettingLevelOrder(kid).getSettingList();
        // List.of(on) wraps the varargs; with no codes given, every setting is turned off.
        list.forEach(s -> s.setEnable(List.of(on).contains(s.getCode()) ? 1 : 0));
        settings.saveSetting(new SettingListAO(kid, list, levels));
        // Reads again, so assertions see what was stored and not the list that was passed in.
        return settings.getSettingLevelOrder(kid);
    }

    static ServerLangEnum fails(Executable call) {
        // Returns the enum rather than the message, so checks don't depend on the text.
        return assertThrows(BusinessException.class, call).getLang();
    }

    @Test
    void numbersIncreaseByOneAndKeepTheirPrefixes() {
        // Card numbers are consecutive longs at or above 10000000.
        long card = cardIdGenService.nextCardId();
        assertEquals(card + 1, cardIdGenService.nextCardId());
        assertTrue(card >= 10000000L);
        String meal = setMealIdGenService.nextSetMealId();
        String integral = setMealIdGenService.nextIntegralSetMealId();
        // Set-meal ids are "M1" followed by at least five digits, and integral ones "IM1" followed
        // by at least five digits.
        assertTrue(meal.matches("M1\\d{5,}"), meal);
        assertTrue(integral.matches("IM1\\d{5,}"), integral);
        // The number after the prefix grows by one, so for example M100005 would be followed by
        // M100006.
        assertEquals("M" + (Long.parseLong(meal.substring(1)) + 1), setMealIdGenService.nextSetMealId());
        assertEquals("IM" + (Long.parseLong(integral.substring(2)) + 1), setMealIdGenService.nextIntegralSetMealId());
    }

    @Test
    void readsSettingsLevelsAndMultiplier() throws Exception {
        String kid = registered(merchantService, accounts);
        SettingListAO all = settingService.getSettingLevelOrder(kid);
        assertEquals(List.of("0", "1", "2", "3", "4", "5", "6"), all.getSettingList().stream().map(TMerchantSetting::getCode).collect(Collectors.toList()));
        assertEquals(16, all.getLevelList().size());
        // Levels come ordered by grade, with grade 15 last.
        assertEquals(15, all.getLevelList().get(15).getGrade());
        // A fresh registration leaves integral off and has no charging function.
        assertFalse(settingService.getSettingByKid(kid).isEnableIntegral());
        assertFalse(settingService.hasChargingFunction(kid));
        // Fresh levels all match 无 and none match 充值.
        assertEquals(16, settingService.getLevelOrder(kid, ProgressiveRuleEnum.无).size());
        assertTrue(settingService.getLevelOrder(kid, ProgressiveRuleEnum.充值).isEmpty());
        assertEquals("1", settingService.getDefaultMerchantSettingByMerchantKid(kid).getMerchantLevelSettingAO().getDiscount());
        assertEquals(7, settingService.getDefaultMerchantSettingByMerchantKid(kid).getList().size());
        assertEquals(16, settingService.getMerchantSettingByMerchantKid(kid).getLevelList().size());
        assertEquals("无", settingService.getSettingByLevel(kid, 3).getSpecialType());
        // Grade 16 lies past the table and gives null rather than an error.
        assertNull(settingService.getSettingByLevel(kid, 16));
        assertEquals("1", discountLevelService.getPointDiscountByKid(kid).getDiscount());
        assertEquals(16, discountLevelService.getGradesByMerchantKid(kid).size());
        assertEquals("1", merchantService.queryIntegralParam(kid).getValue());
        // a merchant with no 积分倍数 row gets the default on first read, once
        String bare = merchant("0").getKid();
        assertEquals("1", merchantService.queryIntegralParam(bare).getValue());
        merchantService.queryIntegralParam(bare);
        // Counted directly because both reads return the same value; the second read must not
        // insert another row.
        assertEquals(1, jdbc.queryForObject("select count(*) from t_merchant_parameter where merchant_kid = ?", Integer.class, bare));
        // without levels there is no default level
        assertEquals(ServerLangEnum.Member_1016, fails(() -> settingService.getDefaultMerchantSettingByMerchantKid(bare)));
    }

    @Test
    void savesSettingsAndLevelsAndReadsThemBackByRule() throws Exception {
        String kid = registered(merchantService, accounts);
        // A null rule returns every level, with index i holding grade i.
        List<DisCountLevelAO> levels = settingService.getLevelOrder(kid, null);
        levels.get(1).setTotalType("1");
        levels.get(1).setTotalVal(new BigDecimal("100"));
        // "0.955" is read back as "0.9550", so discounts come back with four decimals.
        levels.get(1).setDiscount("0.955");
        levels.get(1).setSpecialType("A");
        levels.get(2).setTotalType("2");
        levels.get(2).setTotalVal(new BigDecimal("50"));
        levels.get(2).setDiscount("0.9");
        // Enables codes "0" and "2" only, which the next assertion confirms position by position.
        SettingListAO back = save(settingService, kid, levels, "0", "2");
        assertEquals("1,0,1,0,0,0,0", back.getSettingList().stream().map(s -> String.valueOf(s.getEnable())).collect(Collectors.joining(",")));
        // With codes "0" and "2" on, integral now reads as enabled, where it was off after
        // registration.
        assertTrue(settingService.getSettingByKid(kid).isEnableIntegral());
        assertEquals(2, jdbc.queryForObject("select count(*) from t_merchant_setting_log where merchant_kid = ? and type = '0'", Integer.class, kid));

        // Only grade 1 has total type "1", so the 充值 list holds it alone, with its discount, type
        // and total.
        DisCountLevelAO one = settingService.getLevelOrder(kid, ProgressiveRuleEnum.充值).get(0);
        assertEquals(1, one.getGrade());
        assertEquals("0.9550", one.getDiscount());
        assertEquals("A", one.getSpecialType());
        assertEquals(0, new BigDecimal("100").compareTo(one.getTotalVal()));
        SettingMapAO byIntegral = settingService.getSettingLevelOrderWithRule(kid, ProgressiveRuleEnum.积分);
        // The level map is keyed by grade, and grade 2 alone has total type "2"; the setting map
        // is empty for 积分 but holds all seven for 充值.
        assertEquals(List.of(2), List.copyOf(byIntegral.getLevelMap().keySet()));
        assertTrue(byIntegral.getSettingMap().isEmpty());
        assertEquals(7, settingService.getSettingLevelOrderWithRule(kid, ProgressiveRuleEnum.充值).getSettingMap().size());
        GetSettingReqAO req = new GetSettingReqAO();
        req.setMerchantKid(kid);
        req.setRuleEnum(ProgressiveRuleEnum.积分);
        // The request form filters the same way: grade 2's "0.9" reads back as "0.9000".
        assertEquals("0.9000", settingService.getSettingLevelOrder(req).getLevelList().get(0).getDiscount());

        // with 折扣特价 off, discount and specialType stay as stored
        levels = settingService.getLevelOrder(kid, null);
        levels.get(1).setDiscount("0.5");
        levels.get(1).setSpecialType("B");
        // Code "2" is left off in this save, so the new discount "0.5" and type "B" are not
        // written.
        save(settingService, kid, levels, "0");
        assertEquals("0.9550", settingService.getSettingByLevel(kid, 1).getDiscount());
        assertEquals("A", settingService.getSettingByLevel(kid, 1).getSpecialType());
    }

    @Test
    void saveSettingRejectsBadLevels() throws Exception {
        String kid = registered(merchantService, accounts);
        List<DisCountLevelAO> levels = settingService.getLevelOrder(kid, null);
        // A total value on grade 1 without a matching total type fails with Member_1017.
        levels.get(1).setTotalVal(new BigDecimal("10"));
        assertEquals(ServerLangEnum.Member_1017, fails(() -> save(settingService, kid, levels, "2")));
        // Type "3" is outside the accepted types and fails the same way.
        levels.get(1).setTotalType("3");
        assertEquals(ServerLangEnum.Member_1017, fails(() -> save(settingService, kid, levels, "2")));
        levels.get(1).setTotalType("1");
        // Each later check runs only once the earlier field is fixed: a two-letter special type
        // fails with Member_1018, then a non-numeric discount with Member_1019.
        levels.get(1).setSpecialType("AB");
        assertEquals(ServerLangEnum.Member_1018, fails(() -> save(settingService, kid, levels, "2")));
        levels.get(1).setSpecialType("A");
        levels.get(1).setDiscount("九折");
        assertEquals(ServerLangEnum.Member_1019, fails(() -> save(settingService, kid, levels, "2")));
        // with 折扣特价 off neither the special type nor the discount is checked
        save(settingService, kid, levels, "0");
        // The save goes through and keeps grade 1's total value of 10.
        assertEquals(0, new BigDecimal("10").compareTo(settingService.getSettingByLevel(kid, 1).getTotalVal()));
    }
}
