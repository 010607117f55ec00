/*
 * Parsed form of every server reply; only code 200 counts as success.
 */
package com.bg.baseutillib.net.base;

/**
 * The server's envelope: {"code":200,"msg":"...","data":{...}}; 200 is success.
 */
public class BaseResponse<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        // A reply with no code field parses to 0, so it fails too.
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
