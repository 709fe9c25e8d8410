// Stand-in for the maker's framework library: an on/off switch; its text form ("1"/"0") is what gets stored.
package com.fenlenex.framework.em;

public enum SwitchState {
    启用(1), 不启用(0);

    private final int state;

    SwitchState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getEnable() {
        return String.valueOf(state);
    }

    @Override
    public String toString() {
        return getEnable();
    }
}
