/*
 * Stores, lists and marks user messages, and every query is limited to rows in normal state. The
 * paged listing starts PageHelper paging before the mapper query and wraps the result with
 * PackageMySQLPageInfo, while the read-flag lookup returns a plain list. Marking messages as read
 * is one selective update over a list of ids, and it succeeds only when every id is updated.
 */
package com.fenlenex.member.dservice.impl;

import com.github.pagehelper.PageHelper;
import com.fenlenex.framework.em.DataStateEnum;
import com.fenlenex.framework.model.page.Page;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.dservice.DUserMessageService;
import com.fenlenex.member.em.sys.JKYMessageStateEnum;
import com.fenlenex.member.mapper.TUserMessageMapper;
import com.fenlenex.member.modular.user.ato.UserMessageQueryAO;
import com.fenlenex.member.pojo.TUserMessage;
import com.fenlenex.member.pojo.TUserMessageExample;
import com.fenlenex.mybatis.util.PackageMySQLPageInfo;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DUserMessageServiceImpl implements DUserMessageService {

    @Autowired
    private TUserMessageMapper userMessageMapper;

    @Override
    public boolean insert(TUserMessage userMessage) {
        return userMessageMapper.insert(userMessage) > 0;
    }

    @Override
    public Page<TUserMessage> getNewMessage(UserMessageQueryAO userMessageQueryAO) {
        // PageHelper pages only the next query on the current thread, so no other query may run
        // between this call and selectByExample.
        PageHelper.startPage(userMessageQueryAO.getPage(), userMessageQueryAO.getLimit());
        TUserMessageExample example = new TUserMessageExample();
        example.setOrderByClause("create_time desc");
        TUserMessageExample.Criteria criteria = example.createCriteria().andUserKidEqualTo(userMessageQueryAO.getUserKid())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        // A null isRead leaves the read flag unfiltered, so both read and unread messages are
        // listed, newest first.
        if (Objects.nonNull(userMessageQueryAO.getIsRead())) {
            criteria.andIsReadEqualTo(userMessageQueryAO.getIsRead());
        }
        List<TUserMessage> tUserMessages = userMessageMapper.selectByExample(example);
        return PackageMySQLPageInfo.packageInfo(tUserMessages);
    }

    @Override
    public List<TUserMessage> getNRUserMessageByUserKid(TUserMessage userMessage) {
        TUserMessageExample example = new TUserMessageExample();
        example.createCriteria().andIsReadEqualTo(userMessage.getIsRead())
                .andUserKidEqualTo(userMessage.getUserKid())
                .andStateEqualTo(DataStateEnum.NORMAL.getState());
        return userMessageMapper.selectByExample(example);
    }

    @Override
    public boolean updateRead(List<Integer> ids) {
        // Null or empty ids return false without touching the database.
        if (ids == null || ids.isEmpty()) {
            return false;
        }
        TUserMessageExample example = new TUserMessageExample();
        example.createCriteria().andIdIn(ids).andStateEqualTo(DataStateEnum.NORMAL.getState());
        TUserMessage userMessage = new TUserMessage();
        EntityUtils.initUpdate(userMessage);
        userMessage.setIsRead(JKYMessageStateEnum.已读取.getState());
        // True only when the updated count equals the list size. For example, ids [1, 2, 2] update
        // at most two rows against a size of three and yield false, as does any id without a
        // normal row.
        return userMessageMapper.updateByExampleSelective(userMessage, example) == ids.size();
    }
}
