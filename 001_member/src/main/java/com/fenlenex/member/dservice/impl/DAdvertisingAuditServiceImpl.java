/*
 * Lists, adds and deletes advertising audit rows through TAdvertisingAuditMapper. The paged list
 * first sets up PageHelper, then builds a criteria for the merchant and the normal state, runs the
 * select and wraps the rows as a Page.
 */
package com.fenlenex.member.dservice.impl;

import com.github.pagehelper.PageHelper;
import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.dservice.DAdvertisingAuditService;
import com.fenlenex.member.mapper.TAdvertisingAuditMapper;
import com.fenlenex.member.modular.sys.ato.AdvertisingAuditListReqA0;
import com.fenlenex.member.pojo.TAdvertisingAudit;
import com.fenlenex.member.pojo.TAdvertisingAuditExample;
import com.fenlenex.mybatis.util.PackageMySQLPageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * dao层服务
 */
@Service
public class DAdvertisingAuditServiceImpl implements DAdvertisingAuditService {

    @Autowired
    private TAdvertisingAuditMapper advertisingAuditMapper;

    @Override
    public Page<TAdvertisingAudit> queryAdvertisingAuditList(AdvertisingAuditListReqA0 advertisingAuditListReq) {
        // PageHelper applies this page and limit to the next query run on the current thread, so
        // startPage must stay directly before selectByExample; any other query placed between them
        // would be the one paged instead.
        PageHelper.startPage(advertisingAuditListReq.getPage(), advertisingAuditListReq.getLimit());
        TAdvertisingAuditExample example = new TAdvertisingAuditExample();

        example.createCriteria().andMerchantKidEqualTo(advertisingAuditListReq.getMerchantKid())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());

        List<TAdvertisingAudit> tAdvertisingAudits = advertisingAuditMapper.selectByExample(example);

        // packageInfo turns the list returned under paging into the framework Page.
        return PackageMySQLPageInfo.packageInfo(tAdvertisingAudits);
    }

    @Override
    public boolean insert(TAdvertisingAudit advertisingAudit) {
        // True when the mapper reports at least one inserted row.
        return advertisingAuditMapper.insert(advertisingAudit) > 0;
    }

    @Override
    public int remvoeAdvertising(int id) {
        // Returns the mapper's deleted-row count as is, so 0 means no row had that id.
        return advertisingAuditMapper.deleteByPrimaryKey(id);
    }

}
