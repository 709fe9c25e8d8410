// Stand-in for the maker's framework library: the kinds of message sent, each naming its SMS/e-mail template.
package com.fenlenex.framework.em;

public enum MessageType {
    /** 验证码 */
    验证码("verifyCode");

    private final String mouldSimple;

    MessageType(String mouldSimple) {
        this.mouldSimple = mouldSimple;
    }

    public String getMouldSimple() {
        return mouldSimple;
    }
}
