/*
 * Drives the member payment flow end to end against the wired services. Fixtures insert a card,
 * change its cash and blend flags, and insert a pay code bound to one terminal MAC. Each payment
 * runs the service's check step, then runs the pay-and-bill step only when the check returns a
 * non-null value. The first test follows a balance payment, a mixed payment by a second user and a
 * retransmission through the card row, the merchant totals and the member, merchant and card bill
 * queries. The second test sends payments the service must refuse, checks each exception's
 * language key and state, and then checks that no refused card lost balance.
 */
package com.fenlenex.example;

import com.fenlenex.framework.content.UserPayCodeConst;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.orderem.OrderPayTypeEnum;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.domain.PayReq;
import com.fenlenex.member.domain.PayRes;
import com.fenlenex.member.dservice.DUserSetMealService;
import com.fenlenex.member.mapper.TUserPayCodeMapper;
import com.fenlenex.member.modular.billrecord.ato.CardBillRecordQueryReq;
import com.fenlenex.member.modular.billrecord.ato.MerchantConsumerRecordQueryAO;
import com.fenlenex.member.modular.billrecord.ato.UserBillDetailQueryAO;
import com.fenlenex.member.modular.billrecord.ato.UserRecordReqAO;
import com.fenlenex.member.modular.billrecord.ato.UserRecordResAO;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordCardService;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordMerchantService;
import com.fenlenex.member.modular.billrecord.service.ConsumerRecordUserService;
import com.fenlenex.member.modular.merchant.service.MMerchantService;
import com.fenlenex.member.modular.user.ato.PayReqAO;
import com.fenlenex.member.modular.user.ato.PayResAO;
import com.fenlenex.member.modular.user.service.MPayService;
import com.fenlenex.member.modular.user.service.MUserService;
import com.fenlenex.member.pojo.TMerchant;
import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserPayCode;
import com.fenlenex.member.pojo.TUserSetMeal;
import com.fenlenex.member.utils.BarCodes;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A member pays from a card at a terminal; the card, the merchants and the bills follow. */
class PayJobsTest extends JobTestBase {

    /**
     * Every pay code inserted by code() is locked to this MAC, and the short pay() overload sends
     * it, so only the longer overload can present a different terminal.
     */
    private static final String MAC = "A1B2C3D4E5F6";

    @Autowired
    private MPayService payService;
    @Autowired
    private MUserService userService;
    @Autowired
    private MMerchantService merchantService;
    @Autowired
    private DUserSetMealService setMealService;
    /**
     * Pay codes are written straight through the mapper, so a code can start in any status or lock
     * state without service validation.
     */
    @Autowired
    private TUserPayCodeMapper payCodeMapper;
    /**
     * The three record services are used only to read back the bills a payment produced.
     */
    @Autowired
    private ConsumerRecordUserService userRecords;
    @Autowired
    private ConsumerRecordMerchantService merchantRecords;
    @Autowired
    private ConsumerRecordCardService cardRecords;
    /**
     * Used only to null give_money_time on one card, a state the other fixtures do not produce.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /** A terminal's locked pay code for the card, used by the given operator. */
    private TUserPayCode code(TUser operator, TUserSetMeal card, String prefix, Integer status, Integer lock) {
        TUserPayCode code = new TUserPayCode();
        EntityUtils.init(code);
        // The prefix decides the leading digits of the trade code asserted in the first test:
        // prefix 88 yields 88..., and prefix 13 yields 22....
        code.setPayCode(BarCodes.create(prefix));
        // The code's user is the operator, who can differ from the card's owner; the first test
        // uses this to let a second user pay from the owner's card.
        code.setUserKid(operator.getUserKid());
        code.setUserSetMealKid(card.getKid());
        // Status and lock are taken as given, so the refusal test can build codes that are
        // unlocked, cancelled or otherwise unusable.
        code.setCodeStatus(status);
        code.setIsLock(lock);
        code.setMac(MAC);
        code.setLoginType("1");
        payCodeMapper.insert(code);
        return code;
    }

    /**
     * Shortcut for the terminal that all fixture codes are locked to.
     */
    private PayRes pay(TMerchant at, String payCode, String balance, String cash, OrderPayTypeEnum type, int retransmission) throws Exception {
        return pay(at, MAC, payCode, balance, cash, type, retransmission);
    }

    /** The host's two calls from the terminal with the given MAC; checkPay answers null when a retransmission was already paid. */
    private PayRes pay(TMerchant at, String mac, String payCode, String balance, String cash, OrderPayTypeEnum type, int retransmission) throws Exception {
        PayReq req = new PayReq();
        req.setMobile(at.getPhone());
        req.setPayCode(payCode);
        req.setMac(mac);
        // Amounts are parsed from strings, so "30" stays an exact decimal; the responses come back
        // with two decimals, e.g. 70.00.
        req.setBalance(new BigDecimal(balance));
        req.setCash(new BigDecimal(cash));
        req.setPayType(type);
        req.setGoodsName("apple");
        // 0 marks a first attempt; the first test sends 1 for a resend and expects no second
        // charge.
        req.setRetransmissionNumber(retransmission);
        // checkPay fills these four holders, and the same instances are then handed to payAndBill
        // as its only inputs besides res, so both calls must share them.
        PayRes res = new PayRes();
        PayReqAO reqAO = new PayReqAO();
        PayResAO resAO = new PayResAO();
        TUserSetMeal update = new TUserSetMeal();
        // A null result skips payAndBill and returns res as checkPay left it; the retransmission
        // case expects it to carry the first payment's trade code and balance.
        if (payService.checkPay(req, res, reqAO, resAO, update) != null) {
            payService.payAndBill(reqAO, res, resAO, update);
        }
        return res;
    }

    /**
     * Opens a card through the base fixture with "100" and "10", which the assertions treat as the
     * starting balance and integral. It then writes only the two flags with a partial update keyed
     * by kid; 0 forbids cash or mixed payment, as the refusal test shows.
     */
    private TUserSetMeal card(TUser owner, TMerchant merchant, int enableCash, int enableBlend) {
        TUserSetMeal card = card(owner, merchant, "100", "10");
        TUserSetMeal flags = new TUserSetMeal();
        flags.setKid(card.getKid());
        flags.setEnableCash(enableCash);
        flags.setEnableBlend(enableBlend);
        setMealService.updateUserSetMealByKid(flags);
        return card;
    }

    /**
     * Both the language key and the numeric state must match, so a refusal raised with the same
     * key but another state still fails.
     */
    private static void refused(ServerLangEnum lang, int state, org.junit.jupiter.api.function.Executable call) {
        BusinessException e = assertThrows(BusinessException.class, call);
        assertEquals(lang, e.getLang());
        assertEquals(state, e.getState());
    }

    @Test
    void paysByBalanceAndMixedAndBillsMemberMerchantsAndCard() throws Exception {
        // A "0" parent gives the head store; the branch names the head as its parent, which is why
        // the branch's bill is later found under the head's kid.
        TMerchant head = merchant("0");
        TMerchant branch = merchant(head.getKid());
        TUser owner = user();
        TUser family = user();
        // Both cards belong to the owner; the family user pays from card2 through code2.
        TUserSetMeal card1 = card(owner, head, 1, 1);
        TUserSetMeal card2 = card(owner, head, 1, 1);
        String code1 = code(owner, card1, "88", UserPayCodeConst.CODE_STATUS_BEING_PAY, UserPayCodeConst.CODE_LOCKED).getPayCode();
        String code2 = code(family, card2, "13", UserPayCodeConst.CODE_STATUS_READY, UserPayCodeConst.CODE_LOCKED).getPayCode();

        // balance only, at the head store; the pay code of prefix 88 gives an order number 88...
        PayRes res1 = pay(head, code1, "30", "0", OrderPayTypeEnum.JK_PAY, 0);
        // 25 digits in all: the two-digit prefix followed by 23 more.
        assertTrue(res1.getTradeCode().matches("88\\d{23}"), res1.getTradeCode());
        // Worked numbers: balance 100 - 30 = 70, and integral 10 + 30 = 40.
        assertEquals(new BigDecimal("70.00"), res1.getRemainderBalance());
        assertEquals(new BigDecimal("40.00"), res1.getIntegral());
        TUserSetMeal after1 = setMealService.getUserSetMealByKid(card1.getKid());
        // compareTo is used on stored rows because their scale can differ from the response's
        // 70.00.
        assertEquals(0, new BigDecimal("70").compareTo(after1.getBalance()));
        assertEquals(0, new BigDecimal("40").compareTo(after1.getIntegral()));
        assertEquals(0, new BigDecimal("30").compareTo(after1.getTotalConsumer()));
        assertEquals(0, BigDecimal.ZERO.compareTo(after1.getGiveMoney()));

        // balance and cash, at the branch, by a family member; a WeChat-like code gives 22...
        PayRes res2 = pay(branch, code2, "10", "20", OrderPayTypeEnum.CASH_PAY, 0);
        assertTrue(res2.getTradeCode().matches("22\\d{23}"), res2.getTradeCode());
        // Only the balance part reduces the card: 100 - 10 = 90. Integral again ends at 40 = 10 +
        // 10 + 20, so the cash part counts toward it.
        assertEquals(new BigDecimal("90.00"), res2.getRemainderBalance());
        assertEquals(new BigDecimal("40.00"), res2.getIntegral());
        // A successful payment moves the code to the paid status.
        assertEquals(UserPayCodeConst.CODE_STATUS_PAID, userService.getUserPayCodeByPayCode(code2).getCodeStatus());
        // Each merchant counts 30: the head only its own balance payment, and the branch the 10 +
        // 20 of the mixed one, which is not added to the head.
        assertEquals(0, new BigDecimal("30").compareTo(merchantService.getMerchantByKid(head.getKid()).getTotalConsumer()));
        assertEquals(0, new BigDecimal("30").compareTo(merchantService.getMerchantByKid(branch.getKid()).getTotalConsumer()));

        // a retransmission is answered from the stored bill, the card is not charged again
        PayRes again = pay(head, code1, "30", "0", OrderPayTypeEnum.JK_PAY, 1);
        // The same trade code, and 70 both in the reply and in the stored row, show the resend
        // neither charged nor produced a new trade code.
        assertEquals(res1.getTradeCode(), again.getTradeCode());
        assertEquals(0, new BigDecimal("70").compareTo(again.getRemainderBalance()));
        assertEquals(0, new BigDecimal("70").compareTo(setMealService.getUserSetMealByKid(card1.getKid()).getBalance()));

        // one bill for the owner and one for the operator; the branch's bill lies with its head store
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        UserRecordReqAO ownerQuery = new UserRecordReqAO();
        ownerQuery.setUserKid(owner.getUserKid());
        ownerQuery.setNowMonth(month);
        List<UserRecordResAO> ownerBills = userRecords.queryUserRecord(ownerQuery);
        // The owner has two bills even though three pay calls were made on the owner's cards.
        assertEquals(2, ownerBills.size());
        UserRecordReqAO familyQuery = new UserRecordReqAO();
        familyQuery.setUserKid(family.getUserKid());
        familyQuery.setNowMonth(month);
        UserRecordResAO familyBill = userRecords.queryUserRecord(familyQuery).get(0);
        assertEquals(res2.getTradeCode(), familyBill.getKid());
        // The mixed payment's consumer type lists both parts as a comma-joined pair.
        assertEquals("0,1", familyBill.getConsumerType());
        // The family bill points at the card's owner, and its money is the 10 from balance, not
        // the 30 total.
        assertEquals(owner.getUserKid(), familyBill.getUserCardKid());
        assertEquals(0, new BigDecimal("10").compareTo(familyBill.getMoney()));

        // The merchant query spans today only, names the head as merchant and the branch as
        // sub-merchant, and expects the branch's bill first.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        MerchantConsumerRecordQueryAO merchantQuery = new MerchantConsumerRecordQueryAO();
        merchantQuery.setMerchantKid(head.getKid());
        merchantQuery.setSubMerchantKid(branch.getKid());
        merchantQuery.setMonth(month);
        merchantQuery.setStartDay(today);
        merchantQuery.setStopDay(today);
        assertEquals(res2.getTradeCode(), merchantRecords.getConsumerRecords(merchantQuery).getMerchantConsumerRecordAOList().get(0).getKid());
        // Looking up the first payment by head kid and trade code gives back the owner.
        assertEquals(owner.getUserKid(), merchantRecords.queryUserMerchantBill(billOf(head, res1)).getUserKidAboutTable());

        CardBillRecordQueryReq cardQuery = new CardBillRecordQueryReq();
        cardQuery.setSetMealKid(card2.getKid());
        assertEquals(res2.getTradeCode(), cardRecords.getConsumerRecords(cardQuery).getConsumerRecordAOList().get(0).getKid());

        // a card with no gift time: the cash part is not taken from the stored value
        TUser other = user();
        TUserSetMeal card3 = card(other, head, 1, 1);
        jdbc.update("update t_user_set_meal set give_money_time = null where kid = ?", card3.getKid());
        String code3 = code(other, card3, "88", UserPayCodeConst.CODE_STATUS_READY, UserPayCodeConst.CODE_LOCKED).getPayCode();
        // The expected 90 equals card2's result above: only the 10 balance part is deducted.
        assertEquals(new BigDecimal("90.00"), pay(head, code3, "10", "20", OrderPayTypeEnum.CASH_PAY, 0).getRemainderBalance());
    }

    /**
     * Builds the merchant bill lookup key from the merchant's kid and the trade code as order
     * number.
     */
    private static UserBillDetailQueryAO billOf(TMerchant merchant, PayRes res) {
        UserBillDetailQueryAO query = new UserBillDetailQueryAO();
        query.setMerchantKid(merchant.getKid());
        query.setOrderNo(res.getTradeCode());
        return query;
    }

    @Test
    void refusesShortBalanceDisallowedCashOrMixedAndUnusableCodes() throws Exception {
        TMerchant head = merchant("0");
        TUser owner = user();
        Integer being = UserPayCodeConst.CODE_STATUS_BEING_PAY;
        Integer ready = UserPayCodeConst.CODE_STATUS_READY;
        Integer locked = UserPayCodeConst.CODE_LOCKED;

        // The first three cards each get one code and are checked at the end for an untouched
        // balance.
        TUserSetMeal open = card(owner, head, 1, 1);
        String short1 = code(owner, open, "88", being, locked).getPayCode();
        // Asking for 150 against a starting balance of 100 is refused with state 15.
        refused(ServerLangEnum.Member_103D, 15, () -> pay(head, short1, "150", "0", OrderPayTypeEnum.JK_PAY, 0));

        TUserSetMeal noCash = card(owner, head, 0, 1);
        String cash = code(owner, noCash, "88", ready, locked).getPayCode();
        // A cash-only payment on a card whose cash flag is 0.
        refused(ServerLangEnum.Member_103E, 14, () -> pay(head, cash, "0", "20", OrderPayTypeEnum.CASH_PAY, 0));

        TUserSetMeal noBlend = card(owner, head, 1, 0);
        String mixed = code(owner, noBlend, "88", ready, locked).getPayCode();
        // A mixed payment on a card whose blend flag is 0; both flag refusals expect state 14.
        refused(ServerLangEnum.Member_103F, 14, () -> pay(head, mixed, "10", "20", OrderPayTypeEnum.CASH_PAY, 0));

        // A code that was never inserted is refused with state 2.
        refused(ServerLangEnum.Member_1034, 2, () -> pay(head, "889999999999999999", "10", "0", OrderPayTypeEnum.JK_PAY, 0));
        // The unlocked code and the cancelled code each get a fresh card, so these refusals cannot
        // be caused by an earlier attempt on the same card.
        String unlocked = code(owner, card(owner, head, 1, 1), "88", being, UserPayCodeConst.CODE_UNLOCKED).getPayCode();
        refused(ServerLangEnum.Member_1035, 2, () -> pay(head, unlocked, "10", "0", OrderPayTypeEnum.JK_PAY, 0));
        String cancelled = code(owner, card(owner, head, 1, 1), "88", UserPayCodeConst.CODE_STATUS_CANCEL_PAY, locked).getPayCode();
        refused(ServerLangEnum.Member_1037, 65533, () -> pay(head, cancelled, "10", "0", OrderPayTypeEnum.JK_PAY, 0));
        TUserSetMeal lockedHere = card(owner, head, 1, 1);
        String notReady = code(owner, lockedHere, "88", ready, locked).getPayCode();
        // The same code is reused in the MAC check below. There the expected key is 1039 rather
        // than 103C, so for this code the MAC refusal comes first.
        refused(ServerLangEnum.Member_103C, 5, () -> pay(head, notReady, "10", "0", OrderPayTypeEnum.JK_PAY, 0));

        // the terminal's MAC must be the one the code was locked to
        refused(ServerLangEnum.Member_1039, 65533, () -> pay(head, "FFFFFFFFFFFF", notReady, "5", "0", OrderPayTypeEnum.JK_PAY, 0));

        // nothing was taken from the refused cards
        for (TUserSetMeal card : new TUserSetMeal[]{open, noCash, noBlend, lockedHere}) {
            // All four named cards stay at their starting 100. The cards built inline for the
            // unlocked and cancelled codes are not checked.
            assertEquals(0, new BigDecimal("100").compareTo(setMealService.getUserSetMealByKid(card.getKid()).getBalance()));
        }
    }
}
