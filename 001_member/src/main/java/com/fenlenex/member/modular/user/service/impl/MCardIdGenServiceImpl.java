/*
 * Issues member card numbers from one named counter row inside a single transaction. The row named
 * "cardId" is read, or created with value 0 if absent. Its value is offset to form the card
 * number, and the row is then written back.
 */
package com.fenlenex.member.modular.user.service.impl;

import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.dservice.DCardIdGenService;
import com.fenlenex.member.modular.user.service.MCardIdGenService;
import com.fenlenex.member.pojo.TCardIdGen;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MCardIdGenServiceImpl implements MCardIdGenService {
	private static final Logger LOGGER = LoggerFactory.getLogger(MCardIdGenServiceImpl.class);
	private static final String CARD_ID_NAME = "cardId";
	@Autowired
	private DCardIdGenService cardIdGenService;

	@Override
	@Transactional
	public Long nextCardId(){
		//获取id
		TCardIdGen cardIdGen=cardIdGenService.getByName(CARD_ID_NAME);
		if(Objects.isNull(cardIdGen)){
			cardIdGen=new TCardIdGen();
			EntityUtils.init(cardIdGen);
			cardIdGen.setName(CARD_ID_NAME);
			cardIdGen.setNextValue(0L);
			cardIdGenService.insert(cardIdGen);
		}
		// The card number is the stored value plus 10000000, so a freshly created row holding 0
		// yields 10000000.
		Long cardId=cardIdGen.getNextValue()+10000000;
		//更新下一个id
		cardIdGen.setNextValue(1L);
		EntityUtils.initUpdate(cardIdGen);
		cardIdGenService.updateCardIdById(cardIdGen);
		return cardId;
	}
}
