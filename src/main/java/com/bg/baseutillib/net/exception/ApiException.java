package com.bg.baseutillib.net.exception;

/**
 * A failed call: a server error with its code and message, or a network fault (code -1).
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause) {
        super(cause instanceof java.io.IOException ? "网络连接失败" : String.valueOf(cause.getMessage()), cause);
        this.code = -1;
    }

    public int getCode() {
        return code;
    }
}
