/*
 * Two read states with boxed Integer codes 0 and 1, the same type as TUserMessage.isRead.
 */
package com.fenlenex.member.em.sys;

/**
 * 消息读取状态（t_user_message.is_read）
 */
public enum JKYMessageStateEnum {
    未读取(0),
    已读取(1);

    private Integer state;

    JKYMessageStateEnum(Integer state) {
        this.state = state;
    }

    public Integer getState() {
        return state;
    }
}
