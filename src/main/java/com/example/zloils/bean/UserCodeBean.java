/*
 * RegisterActivity shows getPhone() in its toast once the code request succeeds.
 */
package com.example.zloils.bean;

/**
 * 注册验证码：验证码以短信发到 phone
 */
public class UserCodeBean {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
