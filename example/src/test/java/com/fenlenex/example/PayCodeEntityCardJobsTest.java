/*
 * Tests mini-program pay codes, entity cards bound to members, and the entity card registry
 * against the database. Pay code tests use touch() to rewrite a code's update time and lock flag,
 * so a test can age or lock a code without waiting, then check whether the service keeps,
 * refreshes or refuses it. Entity card tests call resisterOrBinding with a card and an optional
 * mobile, then look up the users and bindings through jdbc. Binding outcomes come back as a char
 * state (A, B, X) or a message, while registry refusals throw BusinessException carrying a
 * ServerLangEnum.
 */
package com.fenlenex.example;

import com.fenlenex.framework.domain.JKYBaseRes;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.member.modular.sys.ato.RegisterEntityCardReqAO;
import com.fenlenex.member.modular.sys.service.MEntityCardService;
import com.fenlenex.member.modular.user.ato.*;
import com.fenlenex.member.modular.user.service.MUserEntityCardService;
import com.fenlenex.member.modular.user.service.MUserPayCodeService;
import com.fenlenex.member.pojo.*;

import com.codingapi.sso.client.api.SSOUserClient;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.AopTestUtils;
import org.springframework.test.util.ReflectionTestUtils;

import java.util.Date;
import java.util.List;

import static com.fenlenex.framework.em.ServerLangEnum.*;
import static com.fenlenex.framework.jkem.JKYCharStateEnum.*;
import static com.fenlenex.member.em.sys.JKYCardBingStateEnum.*;

import static org.junit.jupiter.api.Assertions.*;

/** Mini-program pay codes, entity cards bound to members, the card registry. */
class PayCodeEntityCardJobsTest extends JobTestBase {

    @Autowired
    MUserPayCodeService payCodeService;
    @Autowired
    MUserEntityCardService userCardService;
    @Autowired
    MEntityCardService entityCardService;
    @Autowired
    JdbcTemplate jdbc;

    /**
     * Every code returned for these requests starts with the prefix "88".
     */
    private static PayCodeReqAO payCodeReq(String userKid) {
        PayCodeReqAO req = new PayCodeReqAO();
        req.setUserKid(userKid);
        req.setFlushInterval(60);
        req.setBarCodePrefix("88");
        return req;
    }

    /** Ages and locks (1) or unlocks (0) a pay code, as a clock and a terminal would. */
    private void touch(String payCode, long ageMillis, int lock) {
        // Setting update_time to now minus ageMillis makes the code look that old.
        jdbc.update("update t_user_pay_code set update_time = ?, is_lock = ? where pay_code = ?",
                new Date(System.currentTimeMillis() - ageMillis), lock, payCode);
    }

    private List<String> userKids(String account) {
        // A user registered by card alone has the card number as account, so an empty list means
        // that user is gone.
        return jdbc.queryForList("select user_kid from t_user where account = ?", String.class, account);
    }

    @Test
    void payCodeShownRefreshedAndKept() throws Exception {
        String userKid = kid();
        PayCodeResAO shown = payCodeService.getPayCode(payCodeReq(userKid));
        // A first request creates a code and reports that it joined the job list.
        assertTrue(shown.getJoinJobList());
        assertTrue(shown.getPayCode().startsWith("88"));
        // kept inside the interval
        assertEquals(shown.getPayCode(), payCodeService.getPayCode(payCodeReq(userKid)).getPayCode());
        assertTrue(payCodeService.continueFlush(new ContinueFlushReqAO(userKid)));
        // Too early for a refresh: nothing to notify and no code.
        TryGetPayCodeResAO early = payCodeService.tryGetPayCode(new TryGetPayCodeReqAO(userKid, 60, "88"));
        assertFalse(early.getShouldNotify());
        assertNull(early.getPayCode());
        // stale: refreshed, the old code kept as beforePayCode
        touch(shown.getPayCode(), 120_000, 0);
        TryGetPayCodeResAO fresh = payCodeService.tryGetPayCode(new TryGetPayCodeReqAO(userKid, 60, "88"));
        assertTrue(fresh.getShouldNotify());
        assertNotEquals(shown.getPayCode(), fresh.getPayCode());
        // The new row keeps the old code in before_pay_code.
        assertEquals(shown.getPayCode(), jdbc.queryForObject(
                "select before_pay_code from t_user_pay_code where pay_code = ?", String.class, fresh.getPayCode()));
        PayCodeResAO renewed = payCodeService.getNewPayCode(payCodeReq(userKid));
        assertEquals(userKid, renewed.getUserKid());
        // Renewing still leaves a single row for the user, so codes are replaced rather than
        // added.
        assertEquals(1, jdbc.queryForObject("select count(*) from t_user_pay_code where user_kid = ?", Integer.class, userKid));
        // a mini-program code is not one a terminal scanned
        assertFalse(payCodeService.shouldNotifyMiniProgram(renewed.getPayCode()));
    }

    @Test
    void lockedOrMissingPayCodeRefusesTrade() throws Exception {
        String userKid = kid();
        // With no code yet, fetching one refuses trade and continueFlush returns false.
        assertEquals("当前禁止交易", assertThrows(BusinessException.class,
                () -> payCodeService.tryGetPayCode(new TryGetPayCodeReqAO(userKid, 60, "88"))).getMessage());
        assertFalse(payCodeService.continueFlush(new ContinueFlushReqAO(userKid)));
        String code = payCodeService.getPayCode(payCodeReq(userKid)).getPayCode();
        // Locked with age 0, every way of getting a code refuses trade.
        touch(code, 0, 1);
        assertEquals("当前禁止交易", assertThrows(BusinessException.class,
                () -> payCodeService.getPayCode(payCodeReq(userKid))).getMessage());
        assertEquals("当前禁止交易", assertThrows(BusinessException.class,
                () -> payCodeService.tryGetPayCode(new TryGetPayCodeReqAO(userKid, 60, "88"))).getMessage());
        assertFalse(payCodeService.continueFlush(new ContinueFlushReqAO(userKid)));
    }

    @Test
    void payStatusThroughCancel() {
        String userKid = kid();
        // With no code at all the status is null, and a cancel from the mini-program still returns
        // true.
        assertNull(payCodeService.getPayStatus(userKid).getStatus());
        assertTrue(payCodeService.miniProgramCancelTrade(userKid));
        // a terminal's scan: locked, being paid, seen long ago (older than loginOfflinetime)
        String scan = "88" + System.nanoTime();
        // The row a terminal would leave: login_type 'A', locked, code_status 2, last updated an
        // hour ago.
        jdbc.update("insert into t_user_pay_code (user_kid, pay_code, login_type, is_lock, code_status, state, lastupdate_time)"
                + " values (?, ?, 'A', 1, 2, '1', ?)", userKid, scan, new Date(System.currentTimeMillis() - 3_600_000));
        // That row reads as status 0, and its code is one the mini-program should be told about.
        assertEquals(0, payCodeService.getPayStatus(userKid).getStatus());
        assertTrue(payCodeService.shouldNotifyMiniProgram(scan));
        assertTrue(payCodeService.cancelTrade(scan));
        assertEquals(6, payCodeService.getPayStatus(userKid).getStatus()); // CANCEL_PAY
        // cancelled once more from the mini-program: 6 is not below 3, so it reads as a recharge cancel
        assertTrue(payCodeService.miniProgramCancelTrade(userKid));
        assertEquals(7, payCodeService.getPayStatus(userKid).getStatus());
        // An unknown code cancels nothing and returns false.
        assertFalse(payCodeService.cancelTrade("no-such-code"));
    }

    /**
     * A null or empty mobile means the card is handled alone, with no member phone.
     */
    private static RegisterOrBindingReqAO bindReq(String card, String mobile, int maxBind) {
        RegisterOrBindingReqAO req = new RegisterOrBindingReqAO();
        req.setCard(card);
        req.setMobile(mobile);
        req.setMaxBind(maxBind);
        return req;
    }

    @Test
    void cardUserRegisteredThenMergedIntoMobileUser() {
        String card = "J" + kid();
        // A new card with no mobile registers a user whose account is the card number, with state
        // A.
        assertEquals(A, userCardService.resisterOrBinding(bindReq(card, null, 3)).getCharState());
        // An empty mobile counts like null, so the same card is refused as already present.
        assertEquals("相同的实体卡号", userCardService.resisterOrBinding(bindReq(card, "", 3)).getMsg());
        TUser cardUser = new TUser();
        cardUser.setUserKid(userKids(card).get(0));
        assertEquals(1, userCardService.listBindEntityCardsByUserKid(cardUser.getUserKid()).size());

        TMerchant merchant = merchant("0");
        TUserSetMeal cardUsersCard = card(cardUser, merchant, "10", "5");
        // The card user's set meal starts with 10 and 5 and is raised to grade 2; the mobile
        // user's holds 20 and 3 at the same merchant.
        jdbc.update("update t_user_set_meal set grade = 2 where kid = ?", cardUsersCard.getKid());
        TUser user = user();
        TUserSetMeal usersCard = card(user, merchant, "20", "3");

        // Binding the card to the mobile user merges the two set meals into the mobile user's: 10
        // + 20 = 30.00, 5 + 3 = 8.00, grade 2, and only the mobile user's row remains.
        assertEquals(B, userCardService.resisterOrBinding(bindReq(card, user.getAccount(), 3)).getCharState());
        assertEquals(List.of(usersCard.getKid() + " 30.00 8.00 2"), jdbc.queryForList("select concat_ws(' ', kid, balance,"
                + " integral, grade) from t_user_set_meal where user_kid in (?, ?)", String.class, user.getUserKid(), cardUser.getUserKid()));
        // The card user is removed and the card now lists under the mobile user.
        assertTrue(userKids(card).isEmpty());
        assertEquals(card, userCardService.getEntityCards(user.getUserKid()).get(0).getCard());
    }

    @Test
    void failedMergeOrSignInRegistrationChangesNothing() {
        // the card's user has no set meal to merge: the card stays with that user
        String card = "J" + kid();
        assertEquals(A, userCardService.resisterOrBinding(bindReq(card, null, 3)).getCharState());
        JKYBaseRes merge = userCardService.resisterOrBinding(bindReq(card, user().getAccount(), 3));
        assertEquals("获取卡商户信息异常", merge.getMsg());
        // User kids from t_user and the binding table still agree, so the card remains with its
        // own user.
        assertEquals(userKids(card), jdbc.queryForList("select user_kid from t_user_entity_card where card = ?", String.class, card));

        // the sign-in centre refuses the new user: no user or card is kept, and the call says so
        Object target = AopTestUtils.getTargetObject(userCardService);
        Object sso = ReflectionTestUtils.getField(target, "ssoUserClient");
        ReflectionTestUtils.setField(target, "ssoUserClient", (SSOUserClient) req -> {
            throw new IllegalStateException("sign-in centre down");
        });
        try {
            String newCard = "J" + kid();
            // Registration reports failure by message and leaves no user behind for the new card.
            assertEquals("实体卡开通失败", userCardService.resisterOrBinding(bindReq(newCard, null, 3)).getMsg());
            assertTrue(userKids(newCard).isEmpty());
        } finally {
            // Restores the original client so later tests sign users in as before.
            ReflectionTestUtils.setField(target, "ssoUserClient", sso);
        }
    }

    @Test
    void bindLimitAndCardOfAnotherUser() {
        String mobile = mobile();
        String card = "J" + kid();
        // unknown mobile and card: a member is registered under the mobile with the card
        assertEquals(A, userCardService.resisterOrBinding(bindReq(card, mobile, 1)).getCharState());
        // With maxBind 1, a second card for the same mobile is refused.
        assertEquals("超出绑定限制", userCardService.resisterOrBinding(bindReq("J" + kid(), mobile, 1)).getMsg());
        TUser other = user();
        // A card bound to one user can't go to another: state X with a message.
        JKYBaseRes taken = userCardService.resisterOrBinding(bindReq(card, other.getAccount(), 3));
        assertEquals(X, taken.getCharState());
        assertEquals("实体卡已绑定其他用户", taken.getMsg());
        String free = "K" + kid();
        // A free card binds straight to an existing user with state B.
        assertEquals(B, userCardService.resisterOrBinding(bindReq(free, other.getAccount(), 3)).getCharState());
        assertEquals(free, userCardService.getEntityCards(other.getUserKid()).get(0).getCard());
    }

    @Test
    void bindUnbindAndListInTheApp() throws Exception {
        String userKid = kid();
        BindEntityCardReqAO bind = new BindEntityCardReqAO();
        bind.setUserKid(userKid);
        bind.setCard("C" + kid());
        bind.setMaxBind(1);
        assertTrue(userCardService.bindEntityCard(bind));
        assertEquals(bind.getCard(), userCardService.listAllEntityCardsByUserKid(userKid).get(0).getCardKid());
        // Binding the same card twice throws rather than returning false.
        assertEquals("此卡已被绑定", assertThrows(BusinessException.class, () -> userCardService.bindEntityCard(bind)).getMessage());
        String first = bind.getCard();
        bind.setCard("C" + kid());
        // maxBind 1 with one card bound is refused; unbinding frees the room, so the same request
        // then succeeds.
        assertEquals("超出绑定限制", assertThrows(BusinessException.class, () -> userCardService.bindEntityCard(bind)).getMessage());
        UnbindEntityCardReqAO unbind = new UnbindEntityCardReqAO();
        unbind.setUserKid(userKid);
        unbind.setCard(first);
        assertTrue(userCardService.unbindEntityCard(unbind));
        assertTrue(userCardService.listBindEntityCardsByUserKid(userKid).isEmpty());
        assertTrue(userCardService.bindEntityCard(bind));
    }

    /**
     * The id code is "key" plus the count, so the stored secret key shows which call last wrote
     * the card.
     */
    private static RegisterEntityCardReqAO issue(String uuid, String cardId, long count) {
        RegisterEntityCardReqAO req = new RegisterEntityCardReqAO();
        req.setUuid(uuid);
        req.setCardId(cardId);
        req.setIdCode("key" + count);
        req.setConsumeCount(count);
        return req;
    }

    @Test
    void issueEntityCardsAndRegistry() throws Exception {
        String uuid = kid(), cardId = kid();
        // A new uuid and card give 'A' and the card is stored unbound.
        assertEquals('A', entityCardService.registerEntityCard(issue(uuid, cardId, 1)).getSendCardState());
        TEntityCard issued = entityCardService.getByUUID(uuid);
        assertEquals(cardId, issued.getCard());
        assertEquals(UNBING.getBinded(), issued.getBinded());
        // The same uuid and card again give 'B' and overwrite the count with 7 and the key with
        // "key7".
        assertEquals('B', entityCardService.registerEntityCard(issue(uuid, cardId, 7)).getSendCardState());
        assertEquals(7L, entityCardService.getByCardKid(cardId).getConsumeCount());
        assertEquals("key7", entityCardService.getByCardKid(cardId).getSecretKey());
        // A known uuid with another card gives 'C'; a new uuid with a known card gives 'D'.
        assertEquals('C', entityCardService.registerEntityCard(issue(uuid, kid(), 1)).getSendCardState());
        assertEquals('D', entityCardService.registerEntityCard(issue(kid(), cardId, 1)).getSendCardState());

        assertTrue(entityCardService.existsCardKid(cardId));
        assertTrue(entityCardService.bindCardByCardKid(cardId));
        assertEquals(BING.getBinded(), entityCardService.getByCardKid(cardId).getBinded());
        // Unbinding sets TIEDUP, not UNBING; only updateBindCardByUUID puts the card back to
        // UNBING.
        assertTrue(entityCardService.unbindCardByCardKid(cardId));
        assertEquals(TIEDUP.getBinded(), entityCardService.getByCardKid(cardId).getBinded());
        assertTrue(entityCardService.updateBindCardByUUID(UNBING, uuid));
        assertEquals(UNBING.getBinded(), entityCardService.getByUUID(uuid).getBinded());
    }

    @Test
    void entityCardRegistryRefusals() {
        String unknown = kid();
        // An unknown card makes existsCardKid throw Member_1021 rather than return false, while
        // getByCardKid returns null.
        assertEquals(Member_1021, assertThrows(BusinessException.class, () -> entityCardService.existsCardKid(unknown)).getLang());
        assertDoesNotThrow(() -> assertNull(entityCardService.getByCardKid(unknown)));
        String cardId = kid();
        // Two rows with the same card make getByCardKid throw Member_1022.
        jdbc.update("insert into t_entity_card (card, uuid, state) values (?, 'u1', '1'), (?, 'u2', '1')", cardId, cardId);
        assertEquals(Member_1022,
                assertThrows(BusinessException.class, () -> entityCardService.getByCardKid(cardId)).getLang());
    }
}
