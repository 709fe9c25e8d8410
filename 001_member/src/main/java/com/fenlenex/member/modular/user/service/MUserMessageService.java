package com.fenlenex.member.modular.user.service;

import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.modular.user.ato.FeedbackAO;
import com.fenlenex.member.modular.user.ato.HaveMessageResAo;
import com.fenlenex.member.modular.user.ato.UserMessageQueryAO;
import com.fenlenex.member.pojo.TAdvertising;
import com.fenlenex.member.pojo.TNotice;
import com.fenlenex.member.pojo.TUserMessage;

import java.util.List;

/**
 * <p>用户消息接口类</p>
 *
 */
public interface MUserMessageService  {
    /**
     * 分页获取新用户消息
     *
     * @param userMessageQueryAO
     * @return
     */
    Page<TUserMessage> getNewMessage(UserMessageQueryAO userMessageQueryAO);


    /**
     * 增加反馈记录
     *
     * @param feedbackAO
     * @return
     */
    boolean writeFeedback(FeedbackAO feedbackAO);

    /**
     * 是否有未读消息
     *
     * @param userKid
     * @return
     */
    HaveMessageResAo isHaveMessage(String userKid);

    /**
     * count is a primitive int, so it cannot be null. The result is a Page of TNotice records.
     */
    Page<TNotice> getRecentNoticeTitles(int count);

    /**
     * Takes a list of merchant kids and returns TAdvertising records as a flat List.
     */
    List<TAdvertising> getPictureListByMerchantKidList(List<String> merchantKidList);
}
