// Stand-in for the maker's framework library: JSON helpers (over fastjson).
package com.fenlenex.framework.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JSONUtils {

    public static String objectJsonParse(Object o) {
        return JSON.toJSONString(o);
    }

    public static String objectToJson(Object o) {
        return JSON.toJSONString(o);
    }

    /** 经 JSON 复制为新的 type 对象；source 为 null 时返回 null */
    public static <T> T beanToBean(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(source), type);
    }

    public static <T> List<T> listToList(List<?> source, Class<T> type) {
        return JSON.parseArray(JSON.toJSONString(source), type);
    }
}
