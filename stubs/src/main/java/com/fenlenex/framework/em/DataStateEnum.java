// Stand-in for the maker's framework library: the state stored in every row's and record's state column/field.
package com.fenlenex.framework.em;

public enum DataStateEnum {
    /** 正常 */
    NORMAL("1"),
    /** 删除/停用 */
    ABNORMAL("0");

    private final String state;

    DataStateEnum(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
