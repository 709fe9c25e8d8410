/*
 * Reads and writes system parameters kept as text rows keyed by a ParameterEnum code through
 * DParameterService. It also counts each user's pay-password errors in Redis. The count getters go
 * through getValue, which returns 100 for a missing row without storing one. The pay-password and
 * bar-code getters instead insert a default row on first read, so later reads find the stored
 * value. setCount inserts a row or updates one, whichever applies.
 */
package com.fenlenex.member.modular.sys.service.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.content.MemberContent;
import com.fenlenex.member.dservice.DParameterService;
import com.fenlenex.member.modular.sys.ato.PayPwdErrorContextAO;
import com.fenlenex.member.modular.sys.em.ParameterEnum;
import com.fenlenex.member.modular.sys.service.MParameterService;
import com.fenlenex.member.pojo.TParameter;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class MParameterServiceImpl implements MParameterService {

    /**
     * Returned by getValue whenever no row exists for the code; it is never written to storage.
     */
    private static final Integer DEFAULTCOUNT = 100;

    @Autowired
    private DParameterService parameterService;

    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * 获取最大已开通套餐数
     *
     * @return
     */
    @Override
    public int getMaxSetMeal() {
        return getValue(ParameterEnum.套餐参数);
    }

    /**
     * 获取家庭组邀请上限
     *
     * @return
     */
    @Override
    public int getFamilyGroupInviteUpCount() {
        return getValue(ParameterEnum.家庭组邀请上限);
    }

    /**
     * 获取首页公告数量
     *
     * @return
     */
    @Override
    public int getNoticeCount() {
        return getValue(ParameterEnum.首页公告数量);
    }

    /**
     * 获取实体卡最大绑定数量
     *
     * @return
     */
    @Override
    public int getEntityCardMaxBindCount() {
        return getValue(ParameterEnum.实体卡最大绑定数量);
    }

    /**
     * Looks up the row by code; if it is absent, a new NORMAL-state row is inserted with
     * "00000000" as creator and updater. Otherwise only the value and last-update fields change.
     * The count is stored as decimal text (5 becomes "5") so getValue can parse it back. Returns
     * whatever insert or updateValue reports.
     */
    @Override
    public boolean setCount(ParameterEnum pe, int count) {

        TParameter parameter = parameterService.getParameterByCode(pe.getCode());

        if (parameter == null) {
            parameter = new TParameter();
            parameter.setCode(pe.getCode());
            parameter.setValue(count + "");
            parameter.setState(DataStateEnum.NORMAL.getState());
            parameter.setCreateMan("00000000");
            parameter.setCreateTime(new Date());
            parameter.setLastupdateMan("00000000");
            parameter.setLastupdateTime(new Date());

            return parameterService.insert(parameter);
        }
        parameter.setValue(count + "");
        parameter.setLastupdateMan("00000000");
        parameter.setLastupdateTime(new Date());
        return parameterService.updateValue(parameter);
    }

    @Override
    public Integer getPayCodeFlushInterval() {
        return getValue(ParameterEnum.用户付款码刷新间隔);
    }

    @Override
    public PayPwdErrorContextAO getPayPwdErrorContext(String userKid) {
    	TParameter retryCount = parameterService.getParameterByCode(ParameterEnum.用户支付密码可错误重试次数.getCode());
    	TParameter coolingOff = parameterService.getParameterByCode(ParameterEnum.用户尝试输入支付密码冷却时间.getCode());
    	if(Objects.isNull(retryCount)) {
    		retryCount = new TParameter();
    		EntityUtils.init(retryCount);
    		retryCount.setCode(ParameterEnum.用户支付密码可错误重试次数.getCode());
    		retryCount.setValue("3");
    		this.parameterService.insert(retryCount);
    	}
    	if(Objects.isNull(coolingOff)) {
    		coolingOff = new TParameter();
    		EntityUtils.init(coolingOff);
    		coolingOff.setCode(ParameterEnum.用户尝试输入支付密码冷却时间.getCode());
    		coolingOff.setValue("180");
    		this.parameterService.insert(coolingOff);
    	}
    	// Integer.valueOf throws NumberFormatException if either stored value is not a decimal
    	// integer.
    	int count = Integer.valueOf(retryCount.getValue());
    	//单位：秒
    	int seconds = Integer.valueOf(coolingOff.getValue());
    	// Every call counts one more error in one atomic increment, so concurrent errors are all
    	// counted, and resets the expiry to the cooling-off time, so the window restarts from the
    	// latest error. A time of zero or less gives Integer.MAX_VALUE seconds instead.
    	String key = MemberContent.PAY_PWD_ERROR_COUNT_PREFIX + userKid;
    	int errorCount = redisTemplate.opsForValue().increment(key).intValue();
    	redisTemplate.expire(key, (seconds <= 0 ? Integer.MAX_VALUE : seconds), TimeUnit.SECONDS);
    	PayPwdErrorContextAO payPwdErrorContextAO = new PayPwdErrorContextAO();
    	payPwdErrorContextAO.setChanceCount(count - errorCount);
    	// This reports the configured seconds even when the key expiry was set to
    	// Integer.MAX_VALUE for a value of zero or less.
    	payPwdErrorContextAO.setWaitSeconds(seconds);
    	return payPwdErrorContextAO;
    }
    
    @Override
    public String barCodePrefix() {
    	TParameter barCodePrefix = parameterService.getParameterByCode(ParameterEnum.条形码前缀.getCode());
    	if(Objects.isNull(barCodePrefix)) {
    		barCodePrefix = new TParameter();
    		EntityUtils.init(barCodePrefix);
    		barCodePrefix.setCode(ParameterEnum.条形码前缀.getCode());
    		barCodePrefix.setValue("88");
    		this.parameterService.insert(barCodePrefix);
    	}
    	return barCodePrefix.getValue();
    }

    private int getValue(ParameterEnum pe) {
        // Unlike the pay-password and bar-code getters, a missing row is not inserted here. A
        // stored value that is not a decimal integer makes parseInt throw NumberFormatException.
        TParameter parameter = parameterService.getParameterByCode(pe.getCode());
        if (parameter == null) {
            return DEFAULTCOUNT;
        }

        return Integer.parseInt(parameter.getValue());
    }
}
