package com.fenlenex.member.modular.sys.service;

import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.member.em.sys.JKYCardBingStateEnum;
import com.fenlenex.member.modular.sys.ato.RegisterEntityCardReqAO;
import com.fenlenex.member.modular.sys.ato.RegisterEntityCardResAO;
import com.fenlenex.member.pojo.TEntityCard;

/**
 * Entity card operations. Cards are found by inner number (uuid) or outer number (card). In
 * MEntityCardServiceImpl, existsCardKid throws instead of returning false, and getByCardKid
 * returns null when nothing matches.
 */
public interface MEntityCardService {
    /**
     * 根据UUID获取实体卡
     * @param uuid
     * @return
     */
    TEntityCard getByUUID(String uuid);

    /**
     * 根据UUID更新实体卡绑定状态
     * @param bindState
     * @param uuid
     * @return
     */
    boolean updateBindCardByUUID(JKYCardBingStateEnum bindState,String uuid);

    /**
     *  注册实体卡
     * @param registerEntityCardReqAO
     * @return
     */
    RegisterEntityCardResAO registerEntityCard(RegisterEntityCardReqAO registerEntityCardReqAO);


    /**
     * 传入外部卡号判断卡号存在不
     * @param card
     * @return
     * @throws BusinessException
     */
    boolean existsCardKid(String card) throws BusinessException;

    /**
     * 根据卡号状态查询实体卡
     * @param card
     * @return
     * @throws BusinessException
     */
    TEntityCard getByCardKid(String card) throws BusinessException;

    /**
     * 卡绑定
     * @param card
     * @return
     */
    boolean bindCardByCardKid(String card);

    /**
     * 卡解绑
     * @param card
     * @return
     */
    boolean unbindCardByCardKid(String card);
}
