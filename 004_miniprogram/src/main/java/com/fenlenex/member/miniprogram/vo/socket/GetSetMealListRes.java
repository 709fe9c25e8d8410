package com.fenlenex.member.miniprogram.vo.socket;

import com.fenlenex.framework.domain.JKYBaseRes;

import java.util.List;
import java.util.Map;

/**
 * 套餐列表. Each set meal travels as its JSON properties.
 */
public class GetSetMealListRes extends JKYBaseRes {

    /**
     * 套餐列表
     */
    private List<Map<String, Object>> setMealList;

    public List<Map<String, Object>> getSetMealList() {
        return setMealList;
    }

    public void setSetMealList(List<Map<String, Object>> setMealList) {
        this.setMealList = setMealList;
    }
}
