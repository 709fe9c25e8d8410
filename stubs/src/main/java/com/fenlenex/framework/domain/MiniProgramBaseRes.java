// Stand-in for the maker's framework library: the base of mini-program responses; status stays null when nothing was found.
package com.fenlenex.framework.domain;

import lombok.Data;

@Data
public class MiniProgramBaseRes {

    private Integer status;
}
