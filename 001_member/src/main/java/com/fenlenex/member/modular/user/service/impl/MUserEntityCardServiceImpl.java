/*
 * Manages members' physical cards: opening an account by scanning a card, binding, unbinding and
 * listing cards, and folding a card-only account into a mobile account. resisterOrBinding is the
 * only transactional entry point. With no mobile it registers a user whose account is the card
 * number; with a mobile it binds the card or merges the two users. registerAndInitEntityCard
 * writes the user and the card relation, then registers the user with the SSO client. A failure at
 * any step marks the surrounding transaction rollback-only, so earlier inserts and updates are
 * undone.
 */
package com.fenlenex.member.modular.user.service.impl;

import com.alibaba.fastjson.JSON;
import com.codingapi.sso.client.api.SSOUserClient;
import com.codingapi.sso.client.ato.vo.RegisterReq;
import com.fenlenex.assist.client.ShareClient;
import com.fenlenex.assist.em.SequenceRuleType;
import com.fenlenex.assist.vo.Squence;
import com.fenlenex.framework.domain.JKYBaseRes;
import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.em.UserType;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.utils.DateUtils;
import com.fenlenex.framework.utils.EntityUtils;
import com.lorne.core.framework.utils.KidUtils;
import com.fenlenex.member.dservice.DUserEntityCardService;
import com.fenlenex.member.dservice.DUserService;
import com.fenlenex.member.dservice.DUserSetMealLogService;
import com.fenlenex.member.dservice.DUserSetMealService;
import com.fenlenex.member.em.user.JKYFreePayStateEnum;
import com.fenlenex.member.modular.user.ato.BindEntityCardReqAO;
import com.fenlenex.member.modular.user.ato.RegisterOrBindingReqAO;
import com.fenlenex.member.modular.user.ato.UnbindEntityCardReqAO;
import com.fenlenex.member.modular.user.ato.UserEntityCardResAO;
import com.fenlenex.member.modular.user.service.MUserEntityCardService;
import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserEntityCard;
import com.fenlenex.member.pojo.TUserSetMeal;
import com.fenlenex.member.pojo.TUserSetMealLog;
import com.fenlenex.member.utils.MemberCoreContent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class MUserEntityCardServiceImpl implements MUserEntityCardService {

    private static final Logger LOGGER = LoggerFactory.getLogger(MUserEntityCardServiceImpl.class);

    @Autowired
    private DUserService userService;

    @Autowired
    private DUserEntityCardService userEntityCardService;

    @Autowired
    private DUserSetMealService userSetMealService;

    @Autowired
    private DUserSetMealLogService userSetMealLogService;

    @Autowired
    private SSOUserClient ssoUserClient;

    @Autowired
    private ShareClient shareClient;

    @Override
    @Transactional
    public JKYBaseRes resisterOrBinding(RegisterOrBindingReqAO registerOrBindingReqAO) {
//        1、实体卡扫码开通，手机号为空：校验卡是否注册用户
        if (StringUtils.isBlank(registerOrBindingReqAO.getMobile())) {
            // The card number is used as the account of a card-only user, so an existing user with
            // that account means the card has already been opened.
            TUser tUser = userService.getUserByAccount(registerOrBindingReqAO.getCard());
            if (Objects.nonNull(tUser)) {
                return JKYBaseRes.XChart("相同的实体卡号");
            }
            // The card number serves as both the account and the card, with a freshly generated
            // kid as the user kid.
            if (!registerAndInitEntityCard(registerOrBindingReqAO.getCard(), KidUtils.getKid(), registerOrBindingReqAO.getCard())) {
                return registerFailed();
            }
            return JKYBaseRes.AChart();
        }
//        2、实体卡扫码开通，手机号不为空：开通免费会员并且绑定实体卡
        return registerOrBindingWithMobile(registerOrBindingReqAO);
    }

    @Override
    public List<UserEntityCardResAO> listBindEntityCardsByUserKid(String userKid) {
        //获取该userKid所有绑定的实体卡信息
        List<TUserEntityCard> entityCardList = userEntityCardService.getUserEntityCardByUserKid(userKid);
        return listEntityCardsByList(entityCardList);
    }

    /**
     * Maps each card row to a response, putting the card number in cardKid; null or empty input
     * yields an empty list, never null.
     */
    private List<UserEntityCardResAO> listEntityCardsByList(List<TUserEntityCard> entityCardList) {
        List<UserEntityCardResAO> list = new ArrayList<>();
        if (entityCardList != null && !entityCardList.isEmpty()) {
            for (TUserEntityCard userEntityCard : entityCardList) {
                UserEntityCardResAO userEntityCardResAO = new UserEntityCardResAO();
                userEntityCardResAO.setCardKid(userEntityCard.getCard());
                userEntityCardResAO.setCreateTime(userEntityCard.getCreateTime());
                userEntityCardResAO.setState(userEntityCard.getState());
                list.add(userEntityCardResAO);
            }
        }
        return list;
    }

    @Override
    public boolean bindEntityCard(BindEntityCardReqAO bindEntityCardReqAO) throws BusinessException {
        //查询该卡是否已被其他用户绑定
        TUserEntityCard userEntityCard = userEntityCardService.getUserentityCardByCard(bindEntityCardReqAO.getCard());
        // Any existing row for this card blocks binding; the unbind path only changes a row's
        // state, so its rows are still found by this lookup.
        if (Objects.nonNull(userEntityCard)) {
            throw new BusinessException("此卡已被绑定");
        }
        //并且是否超出绑定限制
        List<TUserEntityCard> userEntityCardList = userEntityCardService.getUserEntityCardByUserKid(bindEntityCardReqAO.getUserKid());
        // The limit is inclusive: with maxBind 3 and three cards already bound, a fourth is
        // refused. A null list counts as zero cards.
        if (userEntityCardList != null && userEntityCardList.size() >= bindEntityCardReqAO.getMaxBind()) {
            throw new BusinessException("超出绑定限制");
        }
        //绑定
        TUserEntityCard tUserEntityCard = new TUserEntityCard();
        // init is given the user kid here, unlike in addRelationOfUserEntityCard, which calls it
        // with the entity only.
        EntityUtils.init(tUserEntityCard, bindEntityCardReqAO.getUserKid());
        tUserEntityCard.setCard(bindEntityCardReqAO.getCard());
        tUserEntityCard.setUserKid(bindEntityCardReqAO.getUserKid());
        return userEntityCardService.insert(tUserEntityCard);
    }

    @Override
    public boolean unbindEntityCard(UnbindEntityCardReqAO unbindEntityCardReqAO) {
        //解除绑定
        TUserEntityCard userEntityCard = new TUserEntityCard();
        // Unbinding keeps the row and sets its state to ABNORMAL, matching rows by card number
        // rather than deleting them.
        EntityUtils.initUpdate(userEntityCard);
        userEntityCard.setCard(unbindEntityCardReqAO.getCard());
        userEntityCard.setState(DataStateEnum.ABNORMAL.getState());
        return userEntityCardService.updateUserEntityCardByCard(userEntityCard);
    }

    @Override
    public List<TUserEntityCard> getEntityCards(String userKid) {
        return userEntityCardService.getUserEntityCardByUserKid(userKid);
    }

    @Override
    public List<UserEntityCardResAO> listAllEntityCardsByUserKid(String userKid) {
//        1、 获取该userKid所有实体卡
        return listEntityCardsByList(userEntityCardService.getUserEntityCardByUserKid(userKid));
    }

    /**
     * 注册的同时初始化卡片
     */
    private boolean registerAndInitEntityCard(String account, String kid, String card) {
        // Stays false on every early exit, so the caller can roll back with registerFailed.
        boolean result = false;
        TUser user = new TUser();
        //生成客户标识
        Squence sequence = new Squence(SequenceRuleType.客户编号);
        String usSign = "";
        try {
            // Requests a customer number from the sequence rule 客户编号. An exception or a blank
            // reply stops registration before anything is written.
            usSign = shareClient.pacoSginKennewick(sequence);
        } catch (Exception e) {
            LOGGER.error("获取客户标识失败",e);
        }
        if (StringUtils.isBlank(usSign)) {
            return result;
        }
        EntityUtils.init(user);
        // The sign must be a numeric string for Long.valueOf.
        user.setUsSign(Long.valueOf(usSign));
        user.setUserKid(kid);
        user.setAccount(account);
        user.setFree(JKYFreePayStateEnum.开启.getState());
        // The && short-circuits, so the card relation is inserted only after the user insert
        // reports success.
        result = userService.insert(user) && addRelationOfUserEntityCard(card, kid);
        if (result) {
            RegisterReq registerReq = new RegisterReq();
            // The SSO user id is CUSTSIGN followed by the user's id as it stands after the insert,
            // and the account name is the kid rather than the account.
            registerReq.setUserId(MemberCoreContent.CUSTSIGN + user.getId());
            registerReq.setAccountName(kid);
            registerReq.setUserType(UserType.用户.getType());
            try {
                ssoUserClient.register(registerReq);
            } catch (Exception e) {
                LOGGER.error("实体卡开通用户注册到注册中心失败",e);
                // Reporting false here makes the caller roll back the user and relation rows
                // already inserted in this transaction.
                result = false;
            }
        }
        return result;
    }

    private JKYBaseRes registerOrBindingWithMobile(RegisterOrBindingReqAO registerOrBindingReqAO) {
//       1、 根据手机号(帐号)查询user记录
        TUser tUser = userService.getUserByAccount(registerOrBindingReqAO.getMobile());
        if (Objects.isNull(tUser)) {
            // No user has the mobile as account, so the method checks whether the card was opened
            // earlier as a card-only account.
            tUser = userService.getUserByAccount(registerOrBindingReqAO.getCard());
            if (Objects.isNull(tUser)) {
                //如果没有记录，生成userKid然后注册为用户，并把该实体卡绑定到该账户
                if (!registerAndInitEntityCard(registerOrBindingReqAO.getMobile(), KidUtils.getKid(), registerOrBindingReqAO.getCard())) {
                    return registerFailed();
                }
            } else {
                // A card-only user exists, so its account is renamed to the mobile in place. Its
                // card relation is already present and is not touched.
                tUser.setAccount(registerOrBindingReqAO.getMobile());
                EntityUtils.initUpdate(tUser);
                userService.updateUserById(tUser);
            }
            return JKYBaseRes.AChart();
        }
//        2、如果有记录，查询绑定的实体卡数量。如果超出绑定限制，返回失败
        List<TUserEntityCard> userEntityCards = userEntityCardService.getUserEntityCardByUserKid(tUser.getUserKid());
        int count = 0;
        if (userEntityCards != null) {
            count = userEntityCards.size();
        }
        // Same inclusive limit as bindEntityCard: a user holding maxBind cards gets XChart.
        if (count >= registerOrBindingReqAO.getMaxBind()) {
            return JKYBaseRes.XChart("超出绑定限制");
        }
//        3、 如果没有超出限制，绑定实体卡到该账户。
        TUser user = userEntityCardService.getUserByCard(registerOrBindingReqAO.getCard());
        if (Objects.nonNull(user)) {
            //        否则合并账户。
            //这里判断该账户是否为卡的账户
            if (user.getAccount().charAt(0) == 'J') {
                //执行账户合并操作
                return mergeTwoUsers(tUser.getUserKid(), user.getUserKid(), registerOrBindingReqAO.getCard());
            } else {
                return JKYBaseRes.XChart("实体卡已绑定其他用户");
            }
        }
        //实体卡未被其他用户绑定
        addRelationOfUserEntityCard(registerOrBindingReqAO.getCard(), tUser.getUserKid());
        return JKYBaseRes.BChart();
    }

    /**
     * 合并用户 将卡kid的用户合并到user中
     */
    private JKYBaseRes mergeTwoUsers(String userKid, String entityCardUserKid, String card) {
        //1、修改entityCard卡 用户kid
        TUserEntityCard userEntityCard = new TUserEntityCard();
        // Step 1 moves ownership of the card to the target user before the set meals are examined;
        // the rollback below undoes this if the card user has no set meal.
        userEntityCard.setUserKid(userKid);
        userEntityCard.setCard(card);
        EntityUtils.initUpdate(userEntityCard);
        userEntityCardService.updateUserEntityCardByCard(userEntityCard);

        //2、以entityCardUserKid查询套餐列表
        List<TUserSetMeal> cardUserCards = userSetMealService.getUserSetMealByUserKid(entityCardUserKid);
        if (cardUserCards == null || cardUserCards.isEmpty()) {
            //撤销已改的实体卡归属
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return JKYBaseRes.intFail("获取卡商户信息异常");
        }
        // Only the card user's first set meal takes part in the merge.
        TUserSetMeal entityCardCard = cardUserCards.get(0);

        //3、以userKid查询套餐列表 判断用户是否有此卡商户
        List<TUserSetMeal> userCards = userSetMealService.getUserSetMealByUserKid(userKid);
        TUserSetMeal thatCard = null;
        if (userCards != null && !userCards.isEmpty()) {
            for (TUserSetMeal userCard : userCards) {
                // When several of the user's set meals share this merchant, the loop keeps the
                // last match.
                if (userCard.getMerchantKid().equals(entityCardCard.getMerchantKid())) {
                    thatCard = userCard;
                }
            }
        }
        //4、如果有此商户
        if (Objects.nonNull(thatCard)) {
            //先确保卡可以操作
            ensureCardCanOperate(thatCard);
            ensureCardCanOperate(entityCardCard);

            TUserSetMeal finalUserCard = new TUserSetMeal();
            //(充固现均+卡商反充固优先级+卡商给钱时间比较、予现率确认（优先较晚赠款的卡商）+积分累计+开启积分+开启混充+开启现金+总消费+总充值+等级比较)
            //kid以用户为准
            //4.1、1)余额累加
            finalUserCard.setKid(thatCard.getKid());
            finalUserCard.setId(thatCard.getId());
            // Balances are summed, e.g. 50.00 on the user's card plus 30.00 on the scanned card
            // gives 80.00. Integral is summed the same way.
            finalUserCard.setBalance(thatCard.getBalance().add(entityCardCard.getBalance()));
            //4.2、 2)卡商特权比较 A<B<C<D
            finalUserCard.setSpecialType(maxSpecialType(thatCard.getSpecialType(), entityCardCard.getSpecialType()));
            //4.3、 3)折扣比较
            finalUserCard.setDiscount(maxDiscount(thatCard.getDiscount(), entityCardCard.getDiscount()));
            //4.4、 4)积分
            finalUserCard.setIntegral(thatCard.getIntegral().add(entityCardCard.getIntegral()));
            //4.5、 5)卡商反充固+卡商给钱时间
                 //无效时间过滤
            if (isInvalidGiveMoneyTime(entityCardCard.getGiveMoneyTime())) {
                finalUserCard.setGiveMoney(thatCard.getGiveMoney());
                finalUserCard.setGiveMoneyTime(thatCard.getGiveMoneyTime());
                finalUserCard.setChargingRate(thatCard.getChargingRate());
            } else if (isInvalidGiveMoneyTime(thatCard.getGiveMoneyTime())) {
                finalUserCard.setGiveMoney(entityCardCard.getGiveMoney());
                finalUserCard.setGiveMoneyTime(entityCardCard.getGiveMoneyTime());
                finalUserCard.setChargingRate(entityCardCard.getChargingRate());
            } else { //都有效，赠款累加
                // Both times are valid, so the gifts are summed. The rate comes from the card with
                // the larger gift, with ties going to the user's card, and the later of the two
                // times is kept.
                finalUserCard.setGiveMoney(thatCard.getGiveMoney().add(entityCardCard.getGiveMoney()));
                // (谁钱多取谁的) 6）予现率
                finalUserCard.setChargingRate(entityCardCard.getGiveMoney().doubleValue() > thatCard.getGiveMoney().doubleValue() ? entityCardCard.getChargingRate() : thatCard.getChargingRate());
                //卡商给钱时间最晚的
                finalUserCard.setGiveMoneyTime(entityCardCard.getGiveMoneyTime().after(thatCard.getGiveMoneyTime()) ? entityCardCard.getGiveMoneyTime() : thatCard.getGiveMoneyTime());
            }
            // 7-12)取等级比较
            if (entityCardCard.getGrade() > thatCard.getGrade()) {
                copyCardProps(finalUserCard, entityCardCard);
            } else {
                copyCardProps(finalUserCard, thatCard);
            }
//        5、 更新套餐卡信息
            userSetMealService.updateUserSetMealById(finalUserCard);
//        6、 保存套餐卡升级日志
            TUserSetMealLog userSetMealLog = new TUserSetMealLog();
            EntityUtils.init(userSetMealLog);
            // The before snapshot is the user's card after ensureCardCanOperate, so its null
            // fields appear with their defaults.
            userSetMealLog.setBeforeJson(JSON.toJSONString(thatCard));
            userSetMealLog.setNowJson(JSON.toJSONString(finalUserCard));
            userSetMealLog.setUserKid(userKid);
            userSetMealLogService.insert(userSetMealLog);
//        7、 删除卡用户的套餐
            userSetMealService.delByUserKid(entityCardUserKid);
        } else {
            // The user has no set meal for this merchant, so the card user's first set meal is
            // moved to the user unchanged.
            entityCardCard.setUserKid(userKid);
            EntityUtils.initUpdate(entityCardCard);
            userSetMealService.updateUserSetMealById(entityCardCard);
        }
//        删除该account的账户
        userService.delByAccount(card);
        return JKYBaseRes.BChart();
    }

    /**
     * 复制卡商属性
     *
     * @param newCard  复制到卡
     * @param copyFrom 复制自卡
     */
    private void copyCardProps(TUserSetMeal newCard, TUserSetMeal copyFrom) {
        //7)积分开启
        newCard.setEnableIntegral(copyFrom.getEnableIntegral());
        //8)混充开启
        newCard.setEnableBlend(copyFrom.getEnableBlend());
        //9)现金开启
        newCard.setEnableCash(copyFrom.getEnableCash());
        //10)总消费
        newCard.setTotalConsumer(copyFrom.getTotalConsumer());
        //11)总充值
        newCard.setTotalRecharge(copyFrom.getTotalRecharge());
        //12)等级
        newCard.setGrade(copyFrom.getGrade());

        // Sets the update metadata on finalUserCard, which is never passed to initUpdate
        // elsewhere.
        EntityUtils.initUpdate(newCard);
    }

    /**
     * 确保新的卡可以操作属性不为null
     */
    private void ensureCardCanOperate(TUserSetMeal card) {
        // Zero balance, gift and integral, special type "无" and discount "1.0000" are the defaults
        // that the merge arithmetic and the parse in maxDiscount rely on.
        card.setBalance(Objects.isNull(card.getBalance()) ? new BigDecimal(0) : card.getBalance());
        card.setGiveMoney(Objects.isNull(card.getGiveMoney()) ? new BigDecimal(0) : card.getGiveMoney());
        card.setSpecialType(Objects.isNull(card.getSpecialType()) ? "无" : card.getSpecialType());
        card.setDiscount(Objects.isNull(card.getDiscount()) ? "1.0000" : card.getDiscount());
        card.setIntegral(Objects.isNull(card.getIntegral()) ? new BigDecimal(0) : card.getIntegral());
    }

    /**
     * 取最大的卡商特权
     */
    private String maxSpecialType(String first, String second) {
        // With equal weights the second argument is returned; an unknown type weighs -1 and loses
        // to "无".
        return specialTypeWeight(first) > specialTypeWeight(second) ? first : second;
    }

    private int specialTypeWeight(String type) {
        // A null type would throw here, which is why ensureCardCanOperate replaces null with "无"
        // first.
        switch (type) {
            case "无":
                return 0;
            case "A":
                return 1;
            case "B":
                return 2;
            case "C":
                return 3;
            case "D":
                return 4;
            default:
                return -1;
        }
    }

    /**
     * 取最大的折扣
     */
    private String maxDiscount(String first, String second) {
        // Compares as numbers, so "0.9000" beats "0.8500" and is returned; equal values return the
        // second argument.
        return Double.valueOf(first) > Double.valueOf(second) ? first : second;
    }

    /**
     * 卡商赠款时间为空，或不是 2000-1-1 且早于当前时间，则为无效时间
     */
    private boolean isInvalidGiveMoneyTime(Date time) {
        // && binds tighter than ||. Null is invalid. TIME_2000_1_1_0_0_0 is always valid, any time
        // in the future is valid, and any other past time is invalid.
        return Objects.isNull(time) || time.getTime() != DateUtils.TIME_2000_1_1_0_0_0 && time.before(new Date());
    }

    /**
     * 开户失败：撤销本事务中已写入的用户和卡关系
     */
    private JKYBaseRes registerFailed() {
        // Requires an active transaction, which resisterOrBinding supplies. The inserts already
        // made in this transaction are discarded, yet this response still returns normally.
        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        return JKYBaseRes.XChart("实体卡开通失败");
    }

    /**
     * 添加关联卡关系
     */
    private boolean addRelationOfUserEntityCard(String card, String userKid) {
        TUserEntityCard userEntityCard = new TUserEntityCard();
        // init is called with the entity only; bindEntityCard instead passes the user kid.
        EntityUtils.init(userEntityCard);
        userEntityCard.setCard(card);
        userEntityCard.setUserKid(userKid);
        return userEntityCardService.insert(userEntityCard);
    }
}
