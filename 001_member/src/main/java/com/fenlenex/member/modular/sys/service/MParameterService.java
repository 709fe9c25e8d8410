package com.fenlenex.member.modular.sys.service;

import com.fenlenex.member.modular.sys.ato.PayPwdErrorContextAO;
import com.fenlenex.member.modular.sys.em.ParameterEnum;

/**
 * Reads and writes system parameters keyed by ParameterEnum. getPayPwdErrorContext is per user,
 * and canContinuePay on its result tells whether paying may continue.
 */
public interface MParameterService {

    /**
     * 获取用户套餐最大创建数量
     * @return
     */
    public int getMaxSetMeal();


    /**
     * 获取家庭组邀请上限
     * @return
     */
    public int getFamilyGroupInviteUpCount();


    /**
     * 获取首页公告数量
     * @return
     */
    public int getNoticeCount();


    /**
     * 获取实体卡最大绑定数量
     * @return
     */
    public int getEntityCardMaxBindCount();


    /**
     * 设置参数
     * @param count
     * @return
     */
    public boolean setCount(ParameterEnum parameterEnum,int count);


    /**
     * 获取付款码刷新间隔
     * @return
     */
    public Integer getPayCodeFlushInterval();


    /**
     * 获取支付密码错误上下文
     * @return 指定用户的支付密码错误上下文
     */
    public PayPwdErrorContextAO getPayPwdErrorContext(String userId);


    /**
     * 条形码生成参数前缀值
     * @return kid
     */
    public String barCodePrefix();
}
