/*
 * Declares data access for TEntityCard records reached by UUID or by card id; lookups by those
 * keys return lists, while getByCardId returns a single card. Updates are keyed three ways:
 * binding state by UUID, the record by id, or by card.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.member.pojo.TEntityCard;

import java.util.List;

public interface DEntityCardService {
    List<TEntityCard> getEntityCardByUUID(String uuid);

    boolean updateBindedByUUid(TEntityCard tEntityCard);

    List<TEntityCard> getListByCardId(String cardId);

    TEntityCard getByCardId(String cardId);

    boolean insert(TEntityCard tEntityCard);

    boolean updateEntityCardById(TEntityCard tEntityCard);

    /**
     * 修改卡数据
     * @param tEntityCard
     * @return
     */
    boolean updateEntityCardByCard(TEntityCard tEntityCard);
}
