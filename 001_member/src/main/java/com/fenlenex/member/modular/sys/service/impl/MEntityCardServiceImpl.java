/*
 * Manages entity cards through the DEntityCardService data layer. Each card is identified by an
 * internal UUID and by an external card number, held in the card field. registerEntityCard looks
 * up the external number first and then the UUID. Depending on what it finds, it refreshes an
 * existing record, creates a new one with a card sign from ShareClient, or rejects the request
 * with a MemberContent state code. The other methods look cards up, or update the bound state by
 * building a partial TEntityCard that holds only a key, binded and the update fields.
 */
package com.fenlenex.member.modular.sys.service.impl;

import com.fenlenex.assist.client.ShareClient;
import com.fenlenex.assist.em.SequenceRuleType;
import com.fenlenex.assist.vo.Squence;
import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.exception.BusinessException;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.content.MemberContent;
import com.fenlenex.member.dservice.DEntityCardService;
import com.fenlenex.member.em.sys.JKYCardBingStateEnum;
import com.fenlenex.member.modular.sys.ato.RegisterEntityCardReqAO;
import com.fenlenex.member.modular.sys.ato.RegisterEntityCardResAO;
import com.fenlenex.member.modular.sys.service.MEntityCardService;
import com.fenlenex.member.pojo.TEntityCard;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MEntityCardServiceImpl implements MEntityCardService {

    private static final Logger LOGGER = LoggerFactory.getLogger(MEntityCardServiceImpl.class);
    @Autowired
    private DEntityCardService entityCardService;

    @Autowired
    private ShareClient shareClient;

    /**
     * Returns the first record when several share the UUID, and null when the data service returns
     * null or an empty list; registerEntityCard relies on that null to detect an unused UUID.
     */
    @Override
    public TEntityCard getByUUID(String uuid) {

        List<TEntityCard> entityCardList = entityCardService.getEntityCardByUUID(uuid);
        if (entityCardList != null && !entityCardList.isEmpty()) {
            return entityCardList.get(0);
        }
        return null;
    }

    /**
     * Sends a partial entity holding only binded, uuid and the fields set by
     * EntityUtils.initUpdate; which columns get written is decided by updateBindedByUUid.
     */
    @Override
    public boolean updateBindCardByUUID(JKYCardBingStateEnum bindState, String uuid) {
        TEntityCard entityCard = new TEntityCard();
        entityCard.setBinded(bindState.getBinded());
        entityCard.setUuid(uuid);
        EntityUtils.initUpdate(entityCard);
        return entityCardService.updateBindedByUUid(entityCard);
    }

    /**
     * Four outcomes. Known external number with the same UUID refreshes the card
     * (REGISTER_SUCCESS). Known external number with another UUID is rejected (DIFF_UUID). Unknown
     * external number with an unknown UUID inserts a new card (REGISTER_1_SUCCESS). Unknown
     * external number with a known UUID is rejected (NON_CARD_ID).
     */
    @Override
    public RegisterEntityCardResAO registerEntityCard(RegisterEntityCardReqAO registerEntityCardReqAO) {

        RegisterEntityCardResAO registerEntityCardResAO = new RegisterEntityCardResAO();
        TEntityCard entityCard = entityCardService.getByCardId(registerEntityCardReqAO.getCardId());
        // A record with this external number exists, so the stored UUID decides between a refresh
        // and a rejection.
        if (!Objects.isNull(entityCard)) {

            // 传进来UUID于库里不匹配
            if (!entityCard.getUuid().equals(registerEntityCardReqAO.getUuid())) {
                registerEntityCardResAO.setSendCardState(MemberContent.ENTITY_CARD_REGISTER_DIFF_UUID);
                registerEntityCardResAO.setMsg("外部卡号存在，但内部卡号不同，要求秤换个内部卡号");
                return registerEntityCardResAO;
            } else {
                // Refresh path: the same physical card is being issued again, so only the secret
                // key and consume count are overwritten, along with the update fields.
                entityCard.setSecretKey(registerEntityCardReqAO.getIdCode());
                entityCard.setConsumeCount(registerEntityCardReqAO.getConsumeCount());
                EntityUtils.initUpdate(entityCard);
                entityCardService.updateEntityCardById(entityCard);
                registerEntityCardResAO.setSendCardState(MemberContent.ENTITY_CARD_REGISTER_SUCCESS);
                registerEntityCardResAO.setMsg("刷新发卡成功");
                return registerEntityCardResAO;
            }
        } else {
            // The external number is unknown, so the UUID is checked to see whether this card
            // already sits under a different external number.
            entityCard = getByUUID(registerEntityCardReqAO.getUuid());
            if (Objects.isNull(entityCard)) {
                // A brand-new card starts UNBING and carries both identifiers plus the request's
                // secret key and consume count.
                entityCard = new TEntityCard();
                EntityUtils.init(entityCard);
                entityCard.setUuid(registerEntityCardReqAO.getUuid());
                entityCard.setConsumeCount(registerEntityCardReqAO.getConsumeCount());
                entityCard.setSecretKey(registerEntityCardReqAO.getIdCode());
                entityCard.setBinded(JKYCardBingStateEnum.UNBING.getBinded());
                entityCard.setCard(registerEntityCardReqAO.getCardId());

                // 获取卡标识
                Squence sequence = new Squence(SequenceRuleType.实体卡编号);
                // Starts blank so that a failed or throwing ShareClient call falls through to the
                // blank check below instead of aborting the request.
                String cdSign = "";
                try {
                    cdSign = shareClient.pacoSginKennewick(sequence);

                } catch (Exception e) {

                    // The exception is only logged; the caller learns of the failure through the
                    // state and message set just after.
                    LOGGER.error("获取卡标识失败", e);


                }
                if (StringUtils.isBlank(cdSign)) {
                    // Reuses the DIFF_UUID code when no card sign is obtained, so callers must
                    // read msg to tell this case apart from a UUID mismatch.
                    registerEntityCardResAO.setSendCardState(MemberContent.ENTITY_CARD_REGISTER_DIFF_UUID);
                    registerEntityCardResAO.setMsg("首次发卡失败(卡标志获取失败)");
                    return registerEntityCardResAO;
                }
                // Long.valueOf needs a decimal sign; a non-numeric value throws
                // NumberFormatException here, before anything is inserted.
                entityCard.setCdSign(Long.valueOf(cdSign));
                entityCardService.insert(entityCard);
                registerEntityCardResAO.setSendCardState(MemberContent.ENTITY_CARD_REGISTER_1_SUCCESS);
                registerEntityCardResAO.setMsg("首次发卡成功(内部卡号/外部卡号均不存在)");
                return registerEntityCardResAO;
            } else {
                // The UUID is already registered under another external number, so the request is
                // refused and the message asks for a different internal card number.
                registerEntityCardResAO.setSendCardState(MemberContent.ENTITY_CARD_REGISTER_NON_CARD_ID);
                registerEntityCardResAO.setMsg("外部卡号不存在，但内部卡号存在，要求秤换个内部卡号");
                return registerEntityCardResAO;
            }
        }


    }

    /**
     * Never returns false: a missing card raises BusinessException Member_1021, so callers must
     * treat that exception as the negative answer.
     */
    @Override
    public boolean existsCardKid(String card) throws BusinessException {
        TEntityCard entityCard = entityCardService.getByCardId(card);
        if (Objects.isNull(entityCard)) {
            throw new BusinessException(ServerLangEnum.Member_1021);
        }
        return true;
    }

    /**
     * Returns null when nothing matches and the record when exactly one matches; it throws
     * Member_1022 when two or more records share the card number.
     */
    @Override
    public TEntityCard getByCardKid(String card) throws BusinessException {
        List<TEntityCard> listByCardId = entityCardService.getListByCardId(card);
        if (listByCardId != null && !listByCardId.isEmpty()) {

            if (listByCardId != null && listByCardId.size() > 1) {
                throw new BusinessException(ServerLangEnum.Member_1022);
            } else {
                return listByCardId.get(0);
            }
        } else {
            return null;
        }
    }

    /**
     * Marks the card with this external number as BING through a partial entity holding only card,
     * binded and the update fields.
     */
    @Override
    public boolean bindCardByCardKid(String card) {
        TEntityCard entityCard = new TEntityCard();
        entityCard.setBinded(JKYCardBingStateEnum.BING.getBinded());
        entityCard.setCard(card);
        EntityUtils.initUpdate(entityCard);
        return entityCardService.updateEntityCardByCard(entityCard);
    }

    /**
     * Unbinding writes TIEDUP, not UNBING, the state that registerEntityCard gives new cards.
     */
    @Override
    public boolean unbindCardByCardKid(String card) {
        TEntityCard entityCard = new TEntityCard();
        EntityUtils.initUpdate(entityCard);
        entityCard.setBinded(JKYCardBingStateEnum.TIEDUP.getBinded());
        entityCard.setCard(card);
        return entityCardService.updateEntityCardByCard(entityCard);
    }

}
