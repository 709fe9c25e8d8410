/*
 * One message type with the string code "0", the same type as TUserMessage.type.
 */
package com.fenlenex.member.em.sys;

/**
 * 用户消息类型（t_user_message.type）
 */
public enum JKYMessageTypeEnum {
    邀请家庭组消息("0");

    private String type;

    JKYMessageTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
