package com.fenlenex.example;

import com.fenlenex.framework.content.UserPayCodeConst;
import com.fenlenex.framework.domain.JKYBaseRes;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.jkem.JKYCharStateEnum;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.em.sys.JKYCardBingStateEnum;
import com.fenlenex.member.mapper.TEntityCardMapper;
import com.fenlenex.member.mapper.TUserPayCodeMapper;
import com.fenlenex.member.modular.sys.ato.RegisterEntityCardReqAO;
import com.fenlenex.member.modular.sys.service.MEntityCardService;
import com.fenlenex.member.modular.user.ato.*;
import com.fenlenex.member.modular.user.service.MUserEntityCardService;
import com.fenlenex.member.modular.user.service.MUserPayCodeService;
import com.fenlenex.member.pojo.TEntityCard;
import com.fenlenex.member.pojo.TMerchant;
import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserExample;
import com.fenlenex.member.pojo.TUserPayCode;
import com.fenlenex.member.pojo.TUserPayCodeExample;
import com.fenlenex.member.pojo.TUserSetMeal;
import com.fenlenex.member.pojo.TUserSetMealExample;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.math.BigDecimal;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.*;

/** Jobs 23-26 and 45: mini-program pay codes, entity cards bound to members, the card registry. */
class PayCodeEntityCardJobsTest extends JobTestBase {

    @Autowired
    MUserPayCodeService payCodeService;
    @Autowired
    MUserEntityCardService userCardService;
    @Autowired
    MEntityCardService entityCardService;
    @Autowired
    TUserPayCodeMapper payCodeMapper;
    @Autowired
    TEntityCardMapper entityCardMapper;
    @Autowired
    JdbcTemplate jdbc;

    private static PayCodeReqAO payCodeReq(String userKid) {
        PayCodeReqAO req = new PayCodeReqAO();
        req.setUserKid(userKid);
        req.setFlushInterval(60);
        req.setBarCodePrefix("88");
        return req;
    }

    /** Moves the user's mini-program code's refresh time (or lock) as a terminal would. */
    private TUserPayCode touch(String payCode, long ageMillis, Integer lock) {
        TUserPayCode row = byCode(payCode);
        row.setUpdateTime(new Date(System.currentTimeMillis() - ageMillis));
        row.setIsLock(lock);
        payCodeMapper.updateByPrimaryKeySelective(row);
        return row;
    }

    private TUserPayCode byCode(String payCode) {
        TUserPayCodeExample example = new TUserPayCodeExample();
        example.createCriteria().andPayCodeEqualTo(payCode);
        return payCodeMapper.selectByExample(example).get(0);
    }

    private TUser byAccount(String account) {
        TUserExample example = new TUserExample();
        example.createCriteria().andAccountEqualTo(account);
        return userMapper.selectByExample(example).stream().findFirst().orElse(null);
    }

    @Test
    void job23PayCodeShownRefreshedAndKept() throws Exception {
        String userKid = kid();
        PayCodeResAO shown = payCodeService.getPayCode(payCodeReq(userKid));
        assertTrue(shown.getJoinJobList());
        assertEquals(18, shown.getPayCode().length());
        assertTrue(shown.getPayCode().startsWith("88"));
        // kept inside the interval
        assertEquals(shown.getPayCode(), payCodeService.getPayCode(payCodeReq(userKid)).getPayCode());
        assertTrue(payCodeService.continueFlush(new ContinueFlushReqAO(userKid)));
        TryGetPayCodeResAO early = payCodeService.tryGetPayCode(new TryGetPayCodeReqAO(userKid, 60, "88"));
        assertFalse(early.getShouldNotify());
        assertNull(early.getPayCode());
        // stale: refreshed, the old code kept as beforePayCode
        touch(shown.getPayCode(), 120_000, UserPayCodeConst.CODE_UNLOCKED);
        TryGetPayCodeResAO fresh = payCodeService.tryGetPayCode(new TryGetPayCodeReqAO(userKid, 60, "88"));
        assertTrue(fresh.getShouldNotify());
        assertNotEquals(shown.getPayCode(), fresh.getPayCode());
        assertEquals(shown.getPayCode(), byCode(fresh.getPayCode()).getBeforePayCode());
        PayCodeResAO renewed = payCodeService.getNewPayCode(payCodeReq(userKid));
        assertEquals(userKid, renewed.getUserKid());
        TUserPayCodeExample mine = new TUserPayCodeExample();
        mine.createCriteria().andUserKidEqualTo(userKid);
        assertEquals(1, payCodeMapper.selectByExample(mine).size());
        // a mini-program code is not one a terminal scanned
        assertFalse(payCodeService.shouldNotifyMiniProgram(renewed.getPayCode()));
    }

    @Test
    void lockedOrMissingPayCodeRefusesTrade() throws Exception {
        String userKid = kid();
        BusinessException none = assertThrows(BusinessException.class,
                () -> payCodeService.tryGetPayCode(new TryGetPayCodeReqAO(userKid, 60, "88")));
        assertEquals("当前禁止交易", none.getMessage());
        assertFalse(payCodeService.continueFlush(new ContinueFlushReqAO(userKid)));
        String code = payCodeService.getPayCode(payCodeReq(userKid)).getPayCode();
        touch(code, 0, UserPayCodeConst.CODE_LOCKED);
        assertEquals("当前禁止交易", assertThrows(BusinessException.class,
                () -> payCodeService.getPayCode(payCodeReq(userKid))).getMessage());
        assertEquals("当前禁止交易", assertThrows(BusinessException.class,
                () -> payCodeService.tryGetPayCode(new TryGetPayCodeReqAO(userKid, 60, "88"))).getMessage());
        assertFalse(payCodeService.continueFlush(new ContinueFlushReqAO(userKid)));
    }

    @Test
    void job24PayStatusThroughCancel() {
        String userKid = kid();
        assertNull(payCodeService.getPayStatus(userKid).getStatus());
        assertTrue(payCodeService.miniProgramCancelTrade(userKid));
        // a terminal's scan: locked, being paid, seen long ago (older than loginOfflinetime)
        TUserPayCode scan = new TUserPayCode();
        EntityUtils.init(scan);
        scan.setUserKid(userKid);
        scan.setPayCode("88" + System.nanoTime());
        scan.setLoginType("A");
        scan.setIsLock(UserPayCodeConst.CODE_LOCKED);
        scan.setCodeStatus(UserPayCodeConst.CODE_STATUS_BEING_PAY);
        scan.setLastupdateTime(new Date(System.currentTimeMillis() - 3_600_000));
        payCodeMapper.insert(scan);
        assertEquals(UserPayCodeConst.CODE_STATUS_INIT, payCodeService.getPayStatus(userKid).getStatus());
        assertTrue(payCodeService.shouldNotifyMiniProgram(scan.getPayCode()));
        assertTrue(payCodeService.cancelTrade(scan.getPayCode()));
        assertEquals(UserPayCodeConst.CODE_STATUS_CANCEL_PAY, payCodeService.getPayStatus(userKid).getStatus());
        // cancelled once more from the mini-program: 6 is not below 3, so it reads as a recharge cancel
        assertTrue(payCodeService.miniProgramCancelTrade(userKid));
        assertEquals(UserPayCodeConst.CODE_STATUS_CANCEL_RECHARGE, payCodeService.getPayStatus(userKid).getStatus());
        assertFalse(payCodeService.cancelTrade("no-such-code"));
    }

    private static RegisterOrBindingReqAO bindReq(String card, String mobile, int maxBind) {
        RegisterOrBindingReqAO req = new RegisterOrBindingReqAO();
        req.setCard(card);
        req.setMobile(mobile);
        req.setMaxBind(maxBind);
        return req;
    }

    private TUserSetMeal cardOf(String userKid) {
        TUserSetMealExample example = new TUserSetMealExample();
        example.createCriteria().andUserKidEqualTo(userKid);
        return userSetMealMapper.selectByExample(example).stream().findFirst().orElse(null);
    }

    @Test
    void job25CardUserRegisteredThenMergedIntoMobileUser() {
        String card = "J" + kid();
        JKYBaseRes registered = userCardService.resisterOrBinding(bindReq(card, null, 3));
        assertEquals(JKYCharStateEnum.A, registered.getCharState());
        assertEquals("相同的实体卡号", userCardService.resisterOrBinding(bindReq(card, "", 3)).getMsg());
        TUser cardUser = byAccount(card);
        assertEquals(1, userCardService.listBindEntityCardsByUserKid(cardUser.getUserKid()).size());

        TMerchant merchant = merchant("0");
        TUserSetMeal cardUsersCard = card(cardUser, merchant, "10", "5");
        jdbc.update("update t_user_set_meal set grade = 2 where kid = ?", cardUsersCard.getKid());
        TUser user = user();
        TUserSetMeal usersCard = card(user, merchant, "20", "3");

        JKYBaseRes merged = userCardService.resisterOrBinding(bindReq(card, user.getAccount(), 3));
        assertEquals(JKYCharStateEnum.B, merged.getCharState());
        TUserSetMeal after = cardOf(user.getUserKid());
        assertEquals(usersCard.getKid(), after.getKid());
        assertEquals(0, new BigDecimal("30").compareTo(after.getBalance()));
        assertEquals(0, new BigDecimal("8").compareTo(after.getIntegral()));
        assertEquals(2, after.getGrade());
        assertNull(cardOf(cardUser.getUserKid()));
        assertNull(byAccount(card));
        assertEquals(card, userCardService.getEntityCards(user.getUserKid()).get(0).getCard());
    }

    @Test
    void job25BindLimitAndCardOfAnotherUser() {
        String mobile = mobile();
        String card = "J" + kid();
        // unknown mobile and card: a member is registered under the mobile with the card
        assertEquals(JKYCharStateEnum.A, userCardService.resisterOrBinding(bindReq(card, mobile, 1)).getCharState());
        TUser user = byAccount(mobile);
        assertEquals("超出绑定限制", userCardService.resisterOrBinding(bindReq("J" + kid(), mobile, 1)).getMsg());
        TUser other = user();
        JKYBaseRes taken = userCardService.resisterOrBinding(bindReq(card, other.getAccount(), 3));
        assertEquals(JKYCharStateEnum.X, taken.getCharState());
        assertEquals("实体卡已绑定其他用户", taken.getMsg());
        String free = "K" + kid();
        assertEquals(JKYCharStateEnum.B, userCardService.resisterOrBinding(bindReq(free, other.getAccount(), 3)).getCharState());
        assertEquals(free, userCardService.getEntityCards(other.getUserKid()).get(0).getCard());
    }

    @Test
    void job26BindUnbindAndListInTheApp() throws Exception {
        String userKid = kid();
        BindEntityCardReqAO bind = new BindEntityCardReqAO();
        bind.setUserKid(userKid);
        bind.setCard("C" + kid());
        bind.setMaxBind(1);
        assertTrue(userCardService.bindEntityCard(bind));
        assertEquals(bind.getCard(), userCardService.listAllEntityCardsByUserKid(userKid).get(0).getCardKid());
        assertEquals("此卡已被绑定", assertThrows(BusinessException.class, () -> userCardService.bindEntityCard(bind)).getMessage());
        String first = bind.getCard();
        bind.setCard("C" + kid());
        assertEquals("超出绑定限制", assertThrows(BusinessException.class, () -> userCardService.bindEntityCard(bind)).getMessage());
        UnbindEntityCardReqAO unbind = new UnbindEntityCardReqAO();
        unbind.setUserKid(userKid);
        unbind.setCard(first);
        assertTrue(userCardService.unbindEntityCard(unbind));
        assertTrue(userCardService.listBindEntityCardsByUserKid(userKid).isEmpty());
        assertTrue(userCardService.bindEntityCard(bind));
    }

    private static RegisterEntityCardReqAO issue(String uuid, String cardId, long count) {
        RegisterEntityCardReqAO req = new RegisterEntityCardReqAO();
        req.setUuid(uuid);
        req.setCardId(cardId);
        req.setIdCode("key" + count);
        req.setConsumeCount(count);
        return req;
    }

    @Test
    void job45IssueEntityCardsAndRegistry() throws Exception {
        String uuid = kid(), cardId = kid();
        assertEquals('A', entityCardService.registerEntityCard(issue(uuid, cardId, 1)).getSendCardState());
        TEntityCard issued = entityCardService.getByUUID(uuid);
        assertEquals(cardId, issued.getCard());
        assertEquals(JKYCardBingStateEnum.UNBING.getBinded(), issued.getBinded());
        assertNotNull(issued.getCdSign());
        assertEquals('B', entityCardService.registerEntityCard(issue(uuid, cardId, 7)).getSendCardState());
        assertEquals(7L, entityCardService.getByCardKid(cardId).getConsumeCount());
        assertEquals("key7", entityCardService.getByCardKid(cardId).getSecretKey());
        assertEquals('C', entityCardService.registerEntityCard(issue(uuid, kid(), 1)).getSendCardState());
        assertEquals('D', entityCardService.registerEntityCard(issue(kid(), cardId, 1)).getSendCardState());

        assertTrue(entityCardService.existsCardKid(cardId));
        assertTrue(entityCardService.bindCardByCardKid(cardId));
        assertEquals(JKYCardBingStateEnum.BING.getBinded(), entityCardService.getByCardKid(cardId).getBinded());
        assertTrue(entityCardService.unbindCardByCardKid(cardId));
        assertEquals(JKYCardBingStateEnum.TIEDUP.getBinded(), entityCardService.getByCardKid(cardId).getBinded());
        assertTrue(entityCardService.updateBindCardByUUID(JKYCardBingStateEnum.UNBING, uuid));
        assertEquals(JKYCardBingStateEnum.UNBING.getBinded(), entityCardService.getByUUID(uuid).getBinded());
    }

    @Test
    void entityCardRegistryRefusals() {
        String unknown = kid();
        BusinessException missing = assertThrows(BusinessException.class, () -> entityCardService.existsCardKid(unknown));
        assertEquals(ServerLangEnum.Member_1021, missing.getLang());
        assertDoesNotThrow(() -> assertNull(entityCardService.getByCardKid(unknown)));
        String cardId = kid();
        for (int i = 0; i < 2; i++) {
            TEntityCard row = new TEntityCard();
            EntityUtils.init(row);
            row.setCard(cardId);
            row.setUuid(kid());
            entityCardMapper.insert(row);
        }
        assertEquals(ServerLangEnum.Member_1022,
                assertThrows(BusinessException.class, () -> entityCardService.getByCardKid(cardId)).getLang());
    }
}
