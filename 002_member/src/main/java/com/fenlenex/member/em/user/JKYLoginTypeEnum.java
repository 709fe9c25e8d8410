/*
 * Six login ways, each carrying a one-character code.
 */
package com.fenlenex.member.em.user;

/**
 * 登陆方式。付款码记录的 login_type 存的是 toString() 给出的编码。
 */
public enum JKYLoginTypeEnum {
    付款码登陆('A'),
    实体卡登陆('B'),
    手机号登陆('C'),
    手机弱登陆('D'),
    浏览器登陆('E'),
    小程序登陆('0');

    private char type;

    JKYLoginTypeEnum(char type) {
        this.type = type;
    }

    public char getType() {
        return type;
    }

    /**
     * 返回编码而非常量名，例如 小程序登陆 为 "0"
     */
    @Override
    public String toString() {
        // name() still returns the Chinese name, and valueOf("0") throws IllegalArgumentException,
        // because Enum.valueOf matches names, not these codes.
        return String.valueOf(type);
    }
}
