/*
 * Declares data access for TAdvertising records: a batch lookup by a list of merchant kids, a
 * paged query built from an AdvertisingListReqAO, and removal by numeric id returning an int.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.modular.sys.ato.AdvertisingListReqAO;
import com.fenlenex.member.pojo.TAdvertising;

import java.util.List;

public interface DAdvertisingService {
    List<TAdvertising> getAdvertingByMerchantKids(List<String> kids);

    Page<TAdvertising> queryAdvertisingList(AdvertisingListReqAO queryReq);

    int remvoeAdvertising(int id);
}
