/*
 * Implements the advertising service on top of two data services, one for advertising records and
 * one for audit records. List queries pass straight through to the matching data service. Saving
 * creates only an audit record, never an advertising record. Saves and removals report their
 * outcome through a state field on a response object.
 */
package com.fenlenex.member.modular.sys.service.impl;

import com.lorne.core.framework.utils.KidUtils;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.dservice.DAdvertisingAuditService;
import com.fenlenex.member.dservice.DAdvertisingService;
import com.fenlenex.member.em.sys.AdvertisingAuditEnum;
import com.fenlenex.member.modular.sys.ato.AdvertisingAuditListReqA0;
import com.fenlenex.member.modular.sys.ato.AdvertisingListReqAO;
import com.fenlenex.member.modular.sys.ato.RemoveAdvertisingReqAO;
import com.fenlenex.member.modular.sys.ato.RemoveAdvertisingResAO;
import com.fenlenex.member.modular.sys.ato.SaveAdvertisingReqAO;
import com.fenlenex.member.modular.sys.ato.SaveAdvertisingResAO;
import com.fenlenex.member.modular.sys.service.MAdvertisingService;
import com.fenlenex.member.pojo.TAdvertising;
import com.fenlenex.member.pojo.TAdvertisingAudit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
  * 广告服务类
 */
@Service
public class MAdvertisingServiceImpl implements MAdvertisingService{
	@Autowired
	private DAdvertisingAuditService advertisingAuditService;
	@Autowired
	private DAdvertisingService advertisingService;
	/**
	 * Pure pass-through; paging and merchant filtering happen in DAdvertisingService.
	 */
	@Override
	public Page<TAdvertising> queryAdvertisingList(AdvertisingListReqAO advertisingListReqAO){
		return advertisingService.queryAdvertisingList(advertisingListReqAO);
	}

	@Override
	public Page<TAdvertisingAudit> queryAdvertisingAuditList(AdvertisingAuditListReqA0 advertisingAuditListReq) {
		return advertisingAuditService.queryAdvertisingAuditList(advertisingAuditListReq);
	}

	/**
	 * Builds a new audit record marked 未审核 from the request, with a newly generated advertising
	 * kid and an empty audit reply.
	 */
	@Override
	public SaveAdvertisingResAO saveAdvertising(SaveAdvertisingReqAO saveAdvertisingReqAO) {
		SaveAdvertisingResAO saveAdvertisingResAO = new SaveAdvertisingResAO();
		// The default of 0 is what the caller sees when the insert returns false; only a true
		// insert changes it to 1.
		saveAdvertisingResAO.setState(0);
		TAdvertisingAudit advertisingAudit = new TAdvertisingAudit();
		EntityUtils.init(advertisingAudit);
		advertisingAudit.setAdvertisingKid(KidUtils.getKid());
		advertisingAudit.setAuditReply("");
		advertisingAudit.setMerchantKid(saveAdvertisingReqAO.getMerchantKid());
		advertisingAudit.setMerchantName(saveAdvertisingReqAO.getMerchantName());
		advertisingAudit.setMerchantPhone(saveAdvertisingReqAO.getPhone());
		advertisingAudit.setPicture(saveAdvertisingReqAO.getPicture());
		advertisingAudit.setType(AdvertisingAuditEnum.未审核.getCode());
		if(advertisingAuditService.insert(advertisingAudit)){
			saveAdvertisingResAO.setState(1);
		}
		return saveAdvertisingResAO;
	}

	/**
	 * The state is whatever remvoeAdvertising returns for the request id, copied unchanged into
	 * the response.
	 */
	@Override
	public RemoveAdvertisingResAO removeAdvertising(RemoveAdvertisingReqAO removeAdvertisingReqAO) {
		RemoveAdvertisingResAO removeAdvertisingResAO = new RemoveAdvertisingResAO();
		removeAdvertisingResAO.setState(advertisingService.remvoeAdvertising(removeAdvertisingReqAO.getId()));
		return removeAdvertisingResAO;
	}

	/**
	 * Same shape as removeAdvertising, but it removes from the audit data service, so a pending
	 * submission can be dropped by its id.
	 */
	@Override
	public RemoveAdvertisingResAO removeAdvertisingAudit(RemoveAdvertisingReqAO removeAdvertisingReqAO) {
		RemoveAdvertisingResAO removeAdvertisingResAO = new RemoveAdvertisingResAO();
		removeAdvertisingResAO.setState(advertisingAuditService.remvoeAdvertising(removeAdvertisingReqAO.getId()));
		return removeAdvertisingResAO;
	}

}
