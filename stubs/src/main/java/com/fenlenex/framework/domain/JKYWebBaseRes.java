// Stand-in for the maker's framework library: the base of web responses (state 1 = success, 0 = failure).
package com.fenlenex.framework.domain;

import lombok.Data;

@Data
public class JKYWebBaseRes {

    private Integer state;
}
