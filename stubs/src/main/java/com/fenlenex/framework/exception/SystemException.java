// Stand-in for the maker's framework library: SystemException, a checked system failure with an error code and arguments.
package com.fenlenex.framework.exception;

import com.fenlenex.framework.em.ServerLangEnum;

import java.util.Arrays;

public class SystemException extends CommonException {

    private final String code;

    private final Object[] args;

    public SystemException(String code, Object[] args) {
        super(code + " " + Arrays.toString(args));
        this.code = code;
        this.args = args;
    }

    public SystemException(ServerLangEnum lang) {
        this(null, lang);
    }

    public SystemException(Throwable cause, String message) {
        super(message, cause);
        this.code = null;
        this.args = null;
    }

    public SystemException(Throwable cause, ServerLangEnum lang) {
        super(lang.getMsg(), cause);
        this.code = null;
        this.args = new Object[]{lang};
    }

    public String getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}
