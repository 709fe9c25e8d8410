// Stand-in for the maker's framework library: CommonException, the checked base of the business and system exceptions.
package com.fenlenex.framework.exception;

public class CommonException extends Exception {

    public CommonException() {
        super();
    }

    public CommonException(String message) {
        super(message);
    }

    public CommonException(String message, Throwable cause) {
        super(message, cause);
    }
}
