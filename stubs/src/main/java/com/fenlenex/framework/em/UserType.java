// Stand-in for the maker's framework library: the account type sent to the sign-in registry.
package com.fenlenex.framework.em;

public enum UserType {
    /** 客户 */
    用户("1");

    private final String type;

    UserType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
