/*
 * Carries a list of UserSetMealInfo entries on top of JKYBaseReq. The setter keeps the caller's
 * list reference and the getter hands back that same list, so later changes to it show through
 * here.
 */
package com.fenlenex.member.domain;

import com.fenlenex.framework.domain.JKYBaseReq;

import java.util.List;

/**
 * 请求套餐信息
 */
public class NotifySelectSetMealReq extends JKYBaseReq {

    /**
     * 套餐信息
     */
    private List<UserSetMealInfo> userSetMealInfoList;

    public List<UserSetMealInfo> getUserSetMealInfoList() {
        return userSetMealInfoList;
    }

    public void setUserSetMealInfoList(List<UserSetMealInfo> userSetMealInfoList) {
        this.userSetMealInfoList = userSetMealInfoList;
    }
}
