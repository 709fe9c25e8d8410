// Stand-in for the maker's MyBatis library: turns the list a PageHelper query returned into a framework Page.
package com.fenlenex.mybatis.util;

import com.fenlenex.framework.model.page.Page;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageMySQLPageInfo {

    public static <T> Page<T> packageInfo(List<T> list) {
        Page<T> page = new Page<>();
        page.setTotal(new PageInfo<>(list).getTotal());
        page.setRows(new ArrayList<>(list));
        return page;
    }
}
