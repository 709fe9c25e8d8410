package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserEntityCard;

import java.util.List;

/**
 * user entity card service
 */
public interface DUserEntityCardService {

    /**
     * 插入卡
     * @param userEntityCard
     * @return
     */
    boolean insert(TUserEntityCard userEntityCard);

    /**
     * 通过实体卡获取用户
     * @param cardId
     * @return
     */
    TUser getUserByCard(String cardId);

    /**
     *根据UserKid 查询 List<UserEntityCard>
     * @param userKid
     * @return
     */
    List<TUserEntityCard> getUserEntityCardByUserKid(String userKid);

    /**
     * 根据cardId修改
     * @param tUserEntityCard
     * @return
     */
    boolean updateUserEntityCardByCard(TUserEntityCard tUserEntityCard);

    /**
     * 通过实体卡获取
     * @param card
     * @return
     */
    TUserEntityCard getUserentityCardByCard(String card);
}
