/*
 * Mutable bean with two String fields that stay null until set; nothing checks that either is
 * filled before the getters are used.
 */
package com.fenlenex.member.modular.user.ato;

public class FeedbackAO {

    private String userKid;     // 用户id
    private String content;     // 意见反馈内容

    public String getUserKid() {
        return userKid;
    }

    public void setUserKid(String userKid) {
        this.userKid = userKid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
