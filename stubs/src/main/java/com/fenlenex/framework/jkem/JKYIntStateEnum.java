// Stand-in for the maker's framework library: the numeric response states sent to terminals (same codes as MemberContent.STATUS_*).
package com.fenlenex.framework.jkem;

public enum JKYIntStateEnum {
    WAIT(0), SUCCESS(1), FAIL(2), LOGOUT(65533), PHONENULL(65534);

    private final int state;

    JKYIntStateEnum(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
