/*
 * Holds error details that only the constructors set. The two-argument constructor leaves data
 * null, and the three-argument constructor calls it before setting data.
 */
package com.example.zloils.api;

/**
 * 接口错误信息：code 为服务器或 HTTP 的错误码，msg 为提示文字，data 只在网络异常时带有异常信息
 */
public class ApiErrorMessage {

    private int code;
    private String msg;
    private String data;

    public ApiErrorMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ApiErrorMessage(int code, String msg, String data) {
        this(code, msg);
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
