// Stand-in for the maker's framework library: one page of results with the total count of all matches.
package com.fenlenex.framework.model.page;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class Page<T> {

    private List<T> rows = new ArrayList<>();

    private long total;
}
