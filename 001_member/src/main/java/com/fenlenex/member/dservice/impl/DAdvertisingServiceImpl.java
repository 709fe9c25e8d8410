/*
 * Reads and deletes advertising rows through TAdvertisingMapper: an unpaged lookup across several
 * merchants, a paged lookup for one merchant, and a delete by primary key. Both reads keep only
 * rows in the normal data state.
 */
package com.fenlenex.member.dservice.impl;

import com.github.pagehelper.PageHelper;
import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.dservice.DAdvertisingService;
import com.fenlenex.member.mapper.TAdvertisingMapper;
import com.fenlenex.member.modular.sys.ato.AdvertisingListReqAO;
import com.fenlenex.member.pojo.TAdvertising;
import com.fenlenex.member.pojo.TAdvertisingExample;
import com.fenlenex.mybatis.util.PackageMySQLPageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * dao层服务
 */
@Service
public class DAdvertisingServiceImpl implements DAdvertisingService {

    @Autowired
    private TAdvertisingMapper advertisingMapper;

    @Override
    public List<TAdvertising> getAdvertingByMerchantKids(List<String> merchantKidList) {
        TAdvertisingExample example = new TAdvertisingExample();
        // Matches rows whose merchant kid is any entry of merchantKidList and whose state is
        // normal; both conditions sit in one criteria, so they are ANDed.
        example.createCriteria().andMerchantKidIn(merchantKidList).andStateEqualTo(DataStateEnum.NORMAL.getState());

        return advertisingMapper.selectByExample(example);
    }

    @Override
    public Page<TAdvertising> queryAdvertisingList(AdvertisingListReqAO advertisingListReqAO) {
        // Must come right before the select, because PageHelper pages the next query on the
        // current thread.
        PageHelper.startPage(advertisingListReqAO.getPage(), advertisingListReqAO.getLimit());
        TAdvertisingExample example = new TAdvertisingExample();

        example.createCriteria().andMerchantKidEqualTo(advertisingListReqAO.getMerchantKid())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TAdvertising> tAdvertisings = advertisingMapper.selectByExample(example);
        // Wrapping happens after the select so the page totals come from the paged result.
        return PackageMySQLPageInfo.packageInfo(tAdvertisings);
    }

    @Override
    public int remvoeAdvertising(int id) {
        // Physical delete by primary key; returns the mapper's count, 0 if the id is absent.
        return advertisingMapper.deleteByPrimaryKey(id);
    }

}
