/*
 * Declares the persistence contract for TAdvertisingAudit records: a paged query filtered by an
 * AdvertisingAuditListReqA0, an insert that reports success as a boolean, and removal by numeric
 * id.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.modular.sys.ato.AdvertisingAuditListReqA0;
import com.fenlenex.member.pojo.TAdvertisingAudit;

public interface DAdvertisingAuditService {
    Page<TAdvertisingAudit> queryAdvertisingAuditList(AdvertisingAuditListReqA0 queryReq);

    boolean insert(TAdvertisingAudit advertisingAudit);

    int remvoeAdvertising(int id);
}
