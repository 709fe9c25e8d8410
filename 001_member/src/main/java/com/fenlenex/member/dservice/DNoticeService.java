package com.fenlenex.member.dservice;

import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.pojo.TNotice;

/**
 * 消息service
 */
public interface DNoticeService {

    /**
     * 获取系统最近消息
     * @param num
     * @return
     */
    Page<TNotice> getRecentNoticeTitles(int num);

}
