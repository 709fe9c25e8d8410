// Stand-in for the maker's framework library: the paging part of a query (1-based page, page size, search text, sort "field asc|desc").
package com.fenlenex.framework.model.page;

import lombok.Data;

@Data
public class PageQuery {

    private int page = 1;

    private int limit = 10;

    private String search;

    private String order;
}
