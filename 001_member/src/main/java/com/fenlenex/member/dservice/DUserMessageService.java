/*
 * Declares storage of TUserMessage records: insert, a paged query driven by a UserMessageQueryAO,
 * a list lookup, and a batch update of the read state for a list of ids.
 */
package com.fenlenex.member.dservice;

import com.fenlenex.framework.model.page.Page;
import com.fenlenex.member.modular.user.ato.UserMessageQueryAO;
import com.fenlenex.member.pojo.TUserMessage;

import java.util.List;

public interface DUserMessageService {

    boolean insert(TUserMessage tUserMessage);

    Page<TUserMessage> getNewMessage(UserMessageQueryAO userMessageQueryAO);

    /**
     * The criteria arrive as a TUserMessage object rather than as a bare user kid.
     */
    List<TUserMessage> getNRUserMessageByUserKid(TUserMessage userMessage);

    boolean updateRead(List<Integer> ids);
}
