/*
 * Stores card rows tied to users through TUserEntityCardMapper, finds the user behind a card and
 * reads or updates the card rows themselves. Card reads and updates by example only touch rows in
 * the normal state.
 */
package com.fenlenex.member.dservice.impl;

import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.member.dservice.DUserEntityCardService;
import com.fenlenex.member.mapper.TUserEntityCardMapper;
import com.fenlenex.member.pojo.TUser;
import com.fenlenex.member.pojo.TUserEntityCard;
import com.fenlenex.member.pojo.TUserEntityCardExample;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DUserEntityCardServiceImpl implements DUserEntityCardService {

    @Autowired
    private TUserEntityCardMapper userEntityCardMapper;

    @Override
    public boolean insert(TUserEntityCard userEntityCard) {
        return userEntityCardMapper.insert(userEntityCard) > 0;
    }

    @Override
    public TUser getUserByCard(String card) {
        // Resolves a card straight to its TUser through a mapper query of its own rather than an
        // example.
        return userEntityCardMapper.getUserByCard(card);
    }

    @Override
    public List<TUserEntityCard> getUserEntityCardByUserKid(String userKid) {
        TUserEntityCardExample example = new TUserEntityCardExample();
        example.createCriteria().andUserKidEqualTo(userKid).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userEntityCardMapper.selectByExample(example);
    }

    @Override
    public boolean updateUserEntityCardByCard(TUserEntityCard userEntityCard) {
        TUserEntityCardExample example = new TUserEntityCardExample();
        // The row is found by the card value on userEntityCard itself, so that field must be set;
        // its non-null fields are then written to every normal row with that card.
        example.createCriteria().andCardEqualTo(userEntityCard.getCard()).andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userEntityCardMapper.updateByExampleSelective(userEntityCard,example) > 0;
    }

    @Override
    public TUserEntityCard getUserentityCardByCard(String card) {
        TUserEntityCardExample example = new TUserEntityCardExample();
        example.createCriteria().andCardEqualTo(card).andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TUserEntityCard> tUserEntityCards = userEntityCardMapper.selectByExample(example);
        // First normal row for the card, or null when none exists.
        return Objects.nonNull(tUserEntityCards) && !tUserEntityCards.isEmpty() ? tUserEntityCards.get(0) : null;
    }

}
