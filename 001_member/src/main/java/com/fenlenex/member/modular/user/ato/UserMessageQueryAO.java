/*
 * Paged query that adds a userKid and an isRead filter to whatever PageQuery carries, through
 * plain accessors.
 */
package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.model.page.PageQuery;

public class UserMessageQueryAO extends PageQuery {

    /**
     * 会员编码
     */
    private String userKid;

    /**
     * 是否已读:0未读，1已读
     */
    private Integer isRead;

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    /**
     * This is a boxed Integer, so it returns null when never set, which is a value outside the
     * documented 0 and 1.
     */
    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }
}
