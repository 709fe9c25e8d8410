/*
 * Fetches the newest notices in the normal state, paged through PageHelper and wrapped as a Page.
 */
package com.fenlenex.member.dservice.impl;

import com.github.pagehelper.PageHelper;
import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.dservice.DNoticeService;
import com.fenlenex.member.mapper.TNoticeMapper;
import com.fenlenex.member.pojo.TNotice;
import com.fenlenex.member.pojo.TNoticeExample;
import com.fenlenex.mybatis.util.PackageMySQLPageInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DNoticeServiceImpl implements DNoticeService {

    @Autowired
    private TNoticeMapper noticeMapper;

    @Override
    public Page<TNotice> getRecentNoticeTitles(int count) {
        // The page limit applies only to the next query on this thread, capping it at count rows,
        // newest first.
        PageHelper.startPage(1,count);
        // Whole TNotice rows are returned, not only titles; a count of 5 gives at most five rows
        // from the first page.
        TNoticeExample example = new TNoticeExample();
        example.setOrderByClause("create_time desc");
        // Notices in any other state are left out even when they are newer.
        example.createCriteria().andStateEqualTo(DataStateEnum.NORMAL.getState());
        List<TNotice> tNotices = noticeMapper.selectByExample(example);
        return PackageMySQLPageInfo.packageInfo(tNotices);
    }
}
