/*
 * Holds the code and message common to every HTTP response and classifies the code as success,
 * expired token or server change.
 */
package com.caldatro.haylou.base;

/**
 * http 请求数据基础类
 */
public class BaseResult {
    public static final int SUC = 200;
    public static final int SUC_NFC = 200;
    //token失效
    public static final int TOKEN_INVALID = 401;
    //服务区切换错误码
    public static final int SERVER_CHANGE1 = 10001;
    public static final int SERVER_CHANGE2 = 10002;
    protected int code;
    protected String msg;

    public boolean isSuccess() {
        // Both success constants equal 200, so this is true only when code is 200.
        return code == SUC || code == SUC_NFC;
    }

    public boolean isTokenInvalid() {
        return code == TOKEN_INVALID;
    }

    public boolean isServerChange() {
        return code == SERVER_CHANGE1 || code == SERVER_CHANGE2;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
