/*
 * Paged request for the advertising list, adding a merchant number filter to the paging fields it
 * inherits from PageQuery.
 */
package com.fenlenex.member.modular.sys.ato;

import com.fenlenex.framework.model.page.PageQuery;

/**
  * 广告列表请求参数
 */
public class AdvertisingListReqAO extends PageQuery{
	/**
	 * 商户编号
	 */
	private String merchantKid;

	public String getMerchantKid() {
		return merchantKid;
	}

	public void setMerchantKid(String merchantKid) {
		this.merchantKid = merchantKid;
	}
	
	
}
