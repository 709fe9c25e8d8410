/*
 * Paged request that adds only a merchant key to PageQuery's fields; the key has no default or
 * check, so it may be null.
 */
package com.fenlenex.member.modular.billrecord.ato;

import com.fenlenex.framework.model.page.PageQuery;

public class ListByMerchantKIdReqAO extends PageQuery {
    private String merchantKid;

    public String getMerchantKid() {
        return merchantKid;
    }

    public void setMerchantKid(String merchantKid) {
        this.merchantKid = merchantKid;
    }
}
