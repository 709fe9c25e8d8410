// Stand-in for the maker's framework library: the letter response states sent to terminals (MemberContent: 'A' registered, 'B' bound, 'X' error).
package com.fenlenex.framework.jkem;

public enum JKYCharStateEnum {
    A('A'), B('B'), X('X');

    private final char state;

    JKYCharStateEnum(char state) {
        this.state = state;
    }

    public char getState() {
        return state;
    }
}
