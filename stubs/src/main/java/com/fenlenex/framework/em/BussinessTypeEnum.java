// Stand-in for the maker's framework library: the outcome of a business lookup.
package com.fenlenex.framework.em;

public enum BussinessTypeEnum {
    成功, 失败
}
