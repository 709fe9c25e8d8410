/*
 * User-facing message centre. It pages a user's messages and marks the unread ones on that page as
 * read, stores feedback, counts unread messages, returns recent notice titles, and lists
 * advertising pictures by merchant with a platform fallback. Each method delegates to one data
 * service; only paging and advertising add logic of their own.
 */
package com.fenlenex.member.modular.user.service.impl;

import com.fenlenex.framework.model.page.Page;
import com.fenlenex.framework.utils.EntityUtils;
import com.fenlenex.member.dservice.DAdvertisingService;
import com.fenlenex.member.dservice.DFeedbackService;
import com.fenlenex.member.dservice.DNoticeService;
import com.fenlenex.member.dservice.DUserMessageService;
import com.fenlenex.member.em.sys.JKYMessageStateEnum;
import com.fenlenex.member.modular.user.ato.FeedbackAO;
import com.fenlenex.member.modular.user.ato.HaveMessageResAo;
import com.fenlenex.member.modular.user.ato.UserMessageQueryAO;
import com.fenlenex.member.modular.user.service.MUserMessageService;
import com.fenlenex.member.pojo.TAdvertising;
import com.fenlenex.member.pojo.TFeedback;
import com.fenlenex.member.pojo.TNotice;
import com.fenlenex.member.pojo.TUserMessage;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MUserMessageServiceImpl implements MUserMessageService {
    @Autowired
    private DUserMessageService userMessageService;

    @Autowired
    private DFeedbackService feedbackService;


    @Autowired
    private DNoticeService noticeService;

    @Autowired
    private DAdvertisingService advertisingService;


    /**
     * Reading a page marks its unread rows as read after the fetch. The returned row objects are
     * not changed, so the caller still sees each row's earlier read state.
     */
    @Override
    public Page<TUserMessage> getNewMessage(UserMessageQueryAO userMessageQueryAO) {
        Page<TUserMessage> page = userMessageService.getNewMessage(userMessageQueryAO);
        List<TUserMessage> rows = page.getRows();
        if (rows != null && !rows.isEmpty()) {
            List<Integer> ids = new ArrayList<>();
            for (TUserMessage row : rows) {
                // Only unread rows are collected, so rows that are already read are not updated
                // again. If none are unread, updateRead receives an empty list.
                if (JKYMessageStateEnum.未读取.getState().equals(row.getIsRead())) {
                    ids.add(row.getId());
                }
            }
            userMessageService.updateRead(ids);
        }
        return page;
    }

    @Override
    public boolean writeFeedback(FeedbackAO feedbackAO) {
        TFeedback  feedback = new TFeedback();
        EntityUtils.init(feedback);
        feedback.setUserKid(feedbackAO.getUserKid());
        feedback.setContent(feedbackAO.getContent());
        return feedbackService.insert(feedback);
    }

    /**
     * Builds a filter object with the unread state and the user kid. The count is the size of the
     * matching list, and a null or empty result gives 0.
     */
    @Override
    public HaveMessageResAo isHaveMessage(String userKid) {
        HaveMessageResAo haveMessageResAo = new HaveMessageResAo();
        TUserMessage userMessage = new TUserMessage();
        userMessage.setIsRead(JKYMessageStateEnum.未读取.getState());
        userMessage.setUserKid(userKid);
        List<TUserMessage> userMessageList = userMessageService.getNRUserMessageByUserKid(userMessage);
        if(userMessageList!=null&&!userMessageList.isEmpty()){
            haveMessageResAo.setCount(userMessageList.size());
        }else{
            haveMessageResAo.setCount(0);
        }
        return haveMessageResAo;
    }

    @Override
    public Page<TNotice> getRecentNoticeTitles(int count) {
        return noticeService.getRecentNoticeTitles(count);
    }

    /**
     * A null or empty list is replaced by a new list holding only "Platform", so platform-level
     * pictures are returned. The caller's own list is never modified.
     */
    @Override
    public List<TAdvertising> getPictureListByMerchantKidList(List<String> merchantKidList) {
        if(merchantKidList==null||merchantKidList.isEmpty()){
            merchantKidList=new ArrayList<>();
            merchantKidList.add("Platform");
        }
        return advertisingService.getAdvertingByMerchantKids(merchantKidList);
    }
}
