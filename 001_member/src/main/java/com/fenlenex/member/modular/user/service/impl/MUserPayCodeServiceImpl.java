/*
 * Issues, refreshes, cancels and reports the status of a user's payment bar code, with every read
 * and write of TUserPayCode records going through DUserPayCodeService. Lookups by user take either
 * the record from getMiniProgramPayCode or the first record whose login type is 付款码登陆. A code
 * counts as stale when the whole seconds since its updateTime exceed a flushInterval given by the
 * caller. A locked record blocks issuing and refreshing a code. Responses are filled by copying
 * the entity's properties onto the response object with Spring BeanUtils.
 */
package com.fenlenex.member.modular.user.service.impl;

import com.alibaba.fastjson.JSON;
import com.fenlenex.framework.content.UserPayCodeConst;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.config.MemberConfig;
import com.fenlenex.member.dservice.DUserPayCodeService;
import com.fenlenex.member.em.sys.JKYCodeStateEnum;
import com.fenlenex.member.em.user.JKYLoginTypeEnum;
import com.fenlenex.member.modular.user.ato.ContinueFlushReqAO;
import com.fenlenex.member.modular.user.ato.PayCodeReqAO;
import com.fenlenex.member.modular.user.ato.PayCodeResAO;
import com.fenlenex.member.modular.user.ato.PayStatusResAO;
import com.fenlenex.member.modular.user.ato.TryGetPayCodeReqAO;
import com.fenlenex.member.modular.user.ato.TryGetPayCodeResAO;
import com.fenlenex.member.modular.user.service.MUserPayCodeService;
import com.fenlenex.member.pojo.TUserPayCode;
import com.fenlenex.member.utils.BarCodes;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MUserPayCodeServiceImpl implements MUserPayCodeService {

    private static final Logger LOGGER = LoggerFactory.getLogger(MUserPayCodeServiceImpl.class);

    /**
     * Every TUserPayCode lookup, insert and update in this class goes through this service.
     */
    @Autowired
    private DUserPayCodeService userPayCodeService;

    /**
     * Supplies loginOfflinetime, which getPayStatus compares against a span in milliseconds.
     */
    @Autowired
    private MemberConfig memberConfig;

    /**
     * Finds the record by its code, moves it to a cancel status and saves it; returns false when
     * no record matches that code.
     */
    @Override
    public boolean cancelTrade(String payCode) {
        TUserPayCode userPayCode = userPayCodeService.getUserPayCodeByPayCode(payCode);
        if (Objects.isNull(userPayCode)) {
            return false;
        }
        // Any status below SUCCESS_PAY becomes CANCEL_PAY; SUCCESS_PAY and every higher status
        // become CANCEL_RECHARGE.
        userPayCode.setCodeStatus(userPayCode.getCodeStatus() < JKYCodeStateEnum.SUCCESS_PAY.getState() ? JKYCodeStateEnum.CANCEL_PAY.getState() : JKYCodeStateEnum.CANCEL_RECHARGE.getState());
        EntityUtils.initUpdate(userPayCode);
        userPayCodeService.updateUserPayCodeById(userPayCode);
        // The result depends only on the record's login type and not on the update: it is true
        // just for a 付款码登陆 record.
        return JKYLoginTypeEnum.付款码登陆.toString().equals(userPayCode.getLoginType());
    }

    /**
     * Returns the user's mini-program code. It creates the code on first use, refreshes it when
     * stale, and throws BusinessException when the record is locked.
     */
    @Override
    public PayCodeResAO getPayCode(PayCodeReqAO payCodeReqAO) throws BusinessException {
        PayCodeResAO payCodeResAO = new PayCodeResAO();

        TUserPayCode userPayCode = userPayCodeService.getMiniProgramPayCode(payCodeReqAO.getUserKid());
        if (Objects.isNull(userPayCode)) {
            userPayCode = new TUserPayCode();
            EntityUtils.init(userPayCode, payCodeReqAO.getUserKid());
            userPayCode.setUserKid(payCodeReqAO.getUserKid());
            userPayCode.setLoginType(JKYLoginTypeEnum.小程序登陆.toString());
            userPayCode.setPayCode(BarCodes.create(payCodeReqAO.getBarCodePrefix()));
            userPayCode.setIsLock(UserPayCodeConst.CODE_UNLOCKED);
            userPayCode.setCodeStatus(UserPayCodeConst.CODE_STATUS_INIT);
            userPayCode.setUpdateTime(new Date());
            userPayCodeService.insert(userPayCode);
            // A newly created code always sets joinJobList.
            payCodeResAO.setJoinJobList(true);
        } else {
            if (UserPayCodeConst.CODE_LOCKED.equals(userPayCode.getIsLock())) {
                throw new BusinessException("当前禁止交易");
            }
            // Whole seconds since the last refresh; the integer division truncates, so a gap of
            // 29.9 s counts as 29.
            int secs = Math.toIntExact((System.currentTimeMillis() - userPayCode.getUpdateTime().getTime()) / 1000);
            // The test is strictly greater: with flushInterval 30, a code updated 30 s ago is kept
            // and one updated 31 s ago is replaced.
            if (secs > payCodeReqAO.getFlushInterval()) {
                // Only a record marked CODE_UNLOCKED is regenerated; for any other lock value the
                // old code is returned and joinJobList keeps its default.
                if (UserPayCodeConst.CODE_UNLOCKED.equals(userPayCode.getIsLock())) {
                    updateUserPayCode(payCodeReqAO.getBarCodePrefix(), userPayCode);
                    payCodeResAO.setJoinJobList(true);
                }
            } else {
                payCodeResAO.setJoinJobList(true);
            }
        }
        // Copies the entity's same-named properties onto the response, so both the code and the
        // state as saved are returned.
        BeanUtils.copyProperties(userPayCode, payCodeResAO);
        return payCodeResAO;
    }

    /**
     * Gives an existing record a new code and resets its status to CODE_STATUS_INIT and updateTime
     * to now; shared by getPayCode and tryGetPayCode.
     */
    private void updateUserPayCode(String barCodePrefix, TUserPayCode userPayCode) {
        // This must run before setPayCode so that the outgoing code is kept in beforePayCode.
        userPayCode.setBeforePayCode(userPayCode.getPayCode());
        userPayCode.setCodeStatus(UserPayCodeConst.CODE_STATUS_INIT);
        userPayCode.setPayCode(BarCodes.create(barCodePrefix));
        userPayCode.setUpdateTime(new Date());
        EntityUtils.initUpdate(userPayCode);
        userPayCodeService.updataUserPayCodeById(userPayCode);
    }

    /**
     * Returns true only when the user has a mini-program record marked CODE_UNLOCKED; a missing
     * record gives false.
     */
    @Override
    public boolean continueFlush(ContinueFlushReqAO continueFlushReqAO) {
        TUserPayCode userPayCode = userPayCodeService.getMiniProgramPayCode(continueFlushReqAO.getUserKid());
        LOGGER.debug("{}", JSON.toJSONString(userPayCode));
        if (Objects.nonNull(userPayCode) && UserPayCodeConst.CODE_UNLOCKED.equals(userPayCode.getIsLock())) {
            return true;
        }
        return false;
    }

    /**
     * Refreshes the code only when it is stale. A missing or locked record throws
     * BusinessException.
     */
    @Override
    public TryGetPayCodeResAO tryGetPayCode(TryGetPayCodeReqAO tryGetPayCodeReqAO) throws BusinessException {
        TryGetPayCodeResAO payCodeResAO = new TryGetPayCodeResAO();
        TUserPayCode userPayCode = userPayCodeService.getMiniProgramPayCode(tryGetPayCodeReqAO.getUserKid());
        if (Objects.isNull(userPayCode) || UserPayCodeConst.CODE_LOCKED.equals(userPayCode.getIsLock())) {
            throw new BusinessException("当前禁止交易");
        }
        int secs = Math.toIntExact((System.currentTimeMillis() - userPayCode.getUpdateTime().getTime()) / 1000);
        if (secs > tryGetPayCodeReqAO.getFlushInterval()) {
            if (UserPayCodeConst.CODE_UNLOCKED.equals(userPayCode.getIsLock())) {
                updateUserPayCode(tryGetPayCodeReqAO.getBarCodePrefix(), userPayCode);
                BeanUtils.copyProperties(userPayCode, payCodeResAO);
                // shouldNotify is set only on the path where a new code was just issued.
                payCodeResAO.setShouldNotify(true);
                return payCodeResAO;
            }
        }
        // When the code is still fresh, the response carries no copied fields and shouldNotify
        // keeps its default.
        return payCodeResAO;
    }

    @Override
    public boolean shouldNotifyMiniProgram(String payCode) {
        TUserPayCode userPayCode = userPayCodeService.getUserPayCodeByPayCode(payCode);
        return Objects.nonNull(userPayCode) && JKYLoginTypeEnum.付款码登陆.toString().equals(userPayCode.getLoginType());
    }

    /**
     * Reports the code status of the user's first 付款码登陆 record, or a response with no status set
     * when there is none.
     */
    @Override
    public PayStatusResAO getPayStatus(String userKid) {
        List<TUserPayCode> userPayCodeList = userPayCodeService
                .getUserPayCodeByUserKidAndLoginType(userKid, JKYLoginTypeEnum.付款码登陆);
        Integer status = null;
        if (userPayCodeList != null && !userPayCodeList.isEmpty()) {
            TUserPayCode userPayCode = userPayCodeList.get(0);
            status = userPayCode.getCodeStatus();
            // This call is made on the value of isLock, so that field must be present on the
            // record.
            if (userPayCode.getIsLock().equals(UserPayCodeConst.CODE_LOCKED)) {
                // Both sides are milliseconds: with loginOfflinetime 60000, a locked record last
                // updated 61 s ago reports CODE_STATUS_INIT instead of its stored status.
                if (System.currentTimeMillis() - userPayCode.getLastupdateTime().getTime() > memberConfig.getLoginOfflinetime()) {
                    status = UserPayCodeConst.CODE_STATUS_INIT;
                }
            }
        }
        PayStatusResAO resAO = new PayStatusResAO();
        if (Objects.nonNull(status)) {
            resAO.setStatus(status);
        }
        return resAO;
    }

    /**
     * Always issues a fresh unlocked code in CODE_STATUS_INIT, whatever the record's age or lock
     * state, and always sets joinJobList.
     */
    @Override
    public PayCodeResAO getNewPayCode(PayCodeReqAO payCodeReqAO) throws BusinessException {
        TUserPayCode userPayCode = userPayCodeService.getMiniProgramPayCode(payCodeReqAO.getUserKid());
        if (Objects.isNull(userPayCode)) {
            userPayCode = new TUserPayCode();
            EntityUtils.init(userPayCode);
            userPayCode.setUserKid(payCodeReqAO.getUserKid());
            userPayCode.setPayCode(BarCodes.create(payCodeReqAO.getBarCodePrefix()));
            userPayCode.setLoginType(JKYLoginTypeEnum.小程序登陆.toString());
            userPayCode.setCodeStatus(UserPayCodeConst.CODE_STATUS_INIT);
            userPayCode.setIsLock(UserPayCodeConst.CODE_UNLOCKED);
            userPayCode.setUpdateTime(new Date());
            userPayCodeService.insert(userPayCode);
        } else {
            // Unlike updateUserPayCode, this branch does not copy the old code into beforePayCode,
            // and it forces the record back to unlocked.
            EntityUtils.initUpdate(userPayCode);
            userPayCode.setPayCode(BarCodes.create(payCodeReqAO.getBarCodePrefix()));
            userPayCode.setCodeStatus(UserPayCodeConst.CODE_STATUS_INIT);
            userPayCode.setIsLock(UserPayCodeConst.CODE_UNLOCKED);
            userPayCode.setUpdateTime(new Date());
            userPayCodeService.updateUserPayCodeById(userPayCode);
        }
        PayCodeResAO payCodeResAO = new PayCodeResAO();
        payCodeResAO.setJoinJobList(true);
        BeanUtils.copyProperties(userPayCode, payCodeResAO);
        return payCodeResAO;
    }

    /**
     * Cancels the trade on the user's first 付款码登陆 record and returns the result of saving it.
     */
    @Override
    public boolean miniProgramCancelTrade(String userKid) {
        List<TUserPayCode> payCodeList = userPayCodeService.getUserPayCodeByUserKidAndLoginType(userKid, JKYLoginTypeEnum.付款码登陆);
        if (payCodeList != null && !payCodeList.isEmpty()) {
            TUserPayCode userPayCode = payCodeList.get(0);
            EntityUtils.initUpdate(userPayCode);
            // Below CODE_STATUS_PAID means cancel pay, otherwise cancel recharge.
            userPayCode.setCodeStatus(userPayCode.getCodeStatus() < UserPayCodeConst.CODE_STATUS_PAID ? UserPayCodeConst.CODE_STATUS_CANCEL_PAY : UserPayCodeConst.CODE_STATUS_CANCEL_RECHARGE);
            return userPayCodeService.updateUserPayCodeById(userPayCode);
        }
        // When the user has no matching record, the call counts as success.
        return true;
    }
}
