package com.fenlenex.member.modular.user.service;

import com.fenlenex.framework.domain.JKYBaseRes;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.member.modular.user.ato.BindEntityCardReqAO;
import com.fenlenex.member.modular.user.ato.RegisterOrBindingReqAO;
import com.fenlenex.member.modular.user.ato.UnbindEntityCardReqAO;
import com.fenlenex.member.modular.user.ato.UserEntityCardResAO;
import com.fenlenex.member.pojo.TUserEntityCard;

import java.util.List;

/**
 * <p>实体卡服务接口类</p>
 *
 */
public interface MUserEntityCardService {
    /**
     * 注册或者绑定实体卡
     * @param registerOrBindingReqAO
     * @return
     */
    JKYBaseRes resisterOrBinding(RegisterOrBindingReqAO registerOrBindingReqAO);

    /**
     * 获取绑定的实体卡列表
     * @param userKid
     * @return
     */
    List<UserEntityCardResAO> listBindEntityCardsByUserKid(String userKid);

    /**
     * 绑定卡
     * @param bindEntityCardReqAO
     * @return
     * @throws BusinessException
     */
    boolean bindEntityCard(BindEntityCardReqAO bindEntityCardReqAO) throws BusinessException;

    /**
     * 解绑卡
     * @param unbindEntityCardReqAO
     * @return
     */
    boolean unbindEntityCard(UnbindEntityCardReqAO unbindEntityCardReqAO);

    /**
     * 根据userKid获取实体卡
     * @param userKid
     * @return
     */
    List<TUserEntityCard> getEntityCards(String userKid);

    /**
     * 获取所有关联的(包括已解绑)实体卡列表
     * 数据来源于流水,为所有在改用户下交易过的实体卡
     * @param userKid
     * @return
     */
    List<UserEntityCardResAO> listAllEntityCardsByUserKid(String userKid);
}
