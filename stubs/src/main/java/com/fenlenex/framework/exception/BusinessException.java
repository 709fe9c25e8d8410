// Stand-in for the maker's framework library: BusinessException, a checked business failure with a response state and a message.
package com.fenlenex.framework.exception;

import com.fenlenex.framework.em.ServerLangEnum;
import com.fenlenex.framework.jkem.JKYIntStateEnum;

public class BusinessException extends CommonException {

    /** 返回给终端的状态码，默认失败 */
    private final int state;

    private final ServerLangEnum lang;

    public BusinessException(String message) {
        super(message);
        this.state = JKYIntStateEnum.FAIL.getState();
        this.lang = null;
    }

    public BusinessException(ServerLangEnum lang) {
        this(JKYIntStateEnum.FAIL.getState(), lang);
    }

    public BusinessException(int state, ServerLangEnum lang) {
        super(lang.getMsg());
        this.state = state;
        this.lang = lang;
    }

    public int getState() {
        return state;
    }

    public ServerLangEnum getLang() {
        return lang;
    }
}
