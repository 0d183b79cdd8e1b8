package com.example.zloils.bean;

/**
 * 接口统一返回：flag 为 true 时 data 为数据，为 false 时 data 为错误文字
 */
public class ApiResponse<T> {

    private boolean flag;
    private String code;
    private String msg;
    private T data;

    public boolean isFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
