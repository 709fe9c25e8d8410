/*
 * Holds a registration answer as a boxed Integer state and a message; MemberAdminClientTest
 * decodes a JSON answer with state 0 into it.
 */
package com.fenlenex.member.admin.vo;

/**
 * 商户注册结果.
 */
public class AdminRegisterRes {

    /**
     * 注册状态, 0 = refused
     */
    private Integer state;

    /**
     * 提示信息
     */
    private String msg;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
