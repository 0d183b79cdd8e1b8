/*
 * Field name access_token matches the JSON key by Gson's default naming.
 */
package com.example.zloils.bean;

/**
 * 登录返回的token
 */
public class UserLogingBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
