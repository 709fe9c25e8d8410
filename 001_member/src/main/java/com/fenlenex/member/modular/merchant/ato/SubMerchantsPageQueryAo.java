/*
 * Paged query parameters that inherit paging from PageQuery and add one superior merchant number,
 * which narrows the results to its sub-merchants.
 */
package com.fenlenex.member.modular.merchant.ato;

import com.fenlenex.framework.model.page.PageQuery;

public class SubMerchantsPageQueryAo extends PageQuery {
    //上级商户号
    private String merchantKid;

    public String getMerchantKid() {
        return merchantKid;
    }

    public void setMerchantKid(String merchantKid) {
        this.merchantKid = merchantKid;
    }
}
