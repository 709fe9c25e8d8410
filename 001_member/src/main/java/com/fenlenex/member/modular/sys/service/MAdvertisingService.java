package com.fenlenex.member.modular.sys.service;

import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.modular.sys.ato.AdvertisingAuditListReqA0;
import com.fenlenex.member.modular.sys.ato.AdvertisingListReqAO;
import com.fenlenex.member.modular.sys.ato.RemoveAdvertisingReqAO;
import com.fenlenex.member.modular.sys.ato.RemoveAdvertisingResAO;
import com.fenlenex.member.modular.sys.ato.SaveAdvertisingReqAO;
import com.fenlenex.member.modular.sys.ato.SaveAdvertisingResAO;
import com.fenlenex.member.pojo.TAdvertising;
import com.fenlenex.member.pojo.TAdvertisingAudit;

/**
  * 广告服务类
  */
public interface MAdvertisingService {
	
	/**
	 * 广告列表
	 * @param advertisingListReqAO
	 * @return
	 */
	Page<TAdvertising> queryAdvertisingList(AdvertisingListReqAO advertisingListReqAO);
	/**
	 * 广告审核列表
	 * @param advertisingAuditListReq
	 * @return
	 */
	Page<TAdvertisingAudit> queryAdvertisingAuditList(AdvertisingAuditListReqA0 advertisingAuditListReq);
	/**
	 * 保存广告
	 * @param saveAdvertisingReqAO
	 * @return
	 */
	SaveAdvertisingResAO saveAdvertising(SaveAdvertisingReqAO saveAdvertisingReqAO);
	/**
	 * 删除广告
	 * @param removeAdvertisingReqAO
	 * @return
	 */
	RemoveAdvertisingResAO removeAdvertising(RemoveAdvertisingReqAO removeAdvertisingReqAO);
	/**
	 * 删除广告审核
	 * @param removeAdvertisingReqAO
	 * @return
	 */
	RemoveAdvertisingResAO removeAdvertisingAudit(RemoveAdvertisingReqAO removeAdvertisingReqAO);
}
