/*
 * Reads and updates entity cards through TEntityCardMapper, matching by uuid, card number or
 * primary key. Every example built here adds the normal-state condition. getByCardId reuses
 * getListByCardId and keeps the first result.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.dservice.DEntityCardService;
import com.fenlenex.member.mapper.TEntityCardMapper;
import com.fenlenex.member.pojo.TEntityCard;
import com.fenlenex.member.pojo.TEntityCardExample;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DEntityCardServiceImpl implements DEntityCardService {

    @Autowired
    private TEntityCardMapper entityCardMapper;

    @Override
    public List<TEntityCard> getEntityCardByUUID(String uuid) {
        TEntityCardExample example = new TEntityCardExample();
        example.createCriteria().andUuidEqualTo(uuid)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());

        // The list may hold several cards for one uuid, and is empty when none match.
        return entityCardMapper.selectByExample(example);
    }

    @Override
    public boolean updateBindedByUUid(TEntityCard entityCard) {
        TEntityCardExample example = new TEntityCardExample();
        // The uuid to match comes from the entity itself, so it must be set. The non-null fields
        // of entityCard are then written onto every normal card with that uuid.
        example.createCriteria().andUuidEqualTo(entityCard.getUuid())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());

        return entityCardMapper.updateByExampleSelective(entityCard, example) > 0;
    }

    @Override
    public List<TEntityCard> getListByCardId(String cardId) {
        TEntityCardExample example = new TEntityCardExample();
        example.createCriteria().andCardEqualTo(cardId)
                .andStateEqualTo(DataStateEnum.NORMAL.getState());

        return entityCardMapper.selectByExample(example);
    }

    @Override
    public TEntityCard getByCardId(String cardId) {
        List<TEntityCard> entityCards = getListByCardId(cardId);
        // Returns null for no match; if several normal rows share the card, the first in mapper
        // order wins.
        if (entityCards == null || entityCards.isEmpty()) {
            return null;
        }
        return entityCards.get(0);
    }

    @Override
    public boolean insert(TEntityCard entityCard) {
        return entityCardMapper.insert(entityCard) > 0;
    }

    @Override
    public boolean updateEntityCardById(TEntityCard entityCard) {
        // Matches on the primary key of entityCard and writes only its non-null fields.
        return entityCardMapper.updateByPrimaryKeySelective(entityCard) > 0;
    }

    @Override
    public boolean updateEntityCardByCard(TEntityCard entityCard) {
        TEntityCardExample example = new TEntityCardExample();
        // The card number in entityCard selects the rows to update, so it must be set before
        // calling.
        example.createCriteria().andCardEqualTo(entityCard.getCard())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        return entityCardMapper.updateByExampleSelective(entityCard, example) > 0;
    }
}
