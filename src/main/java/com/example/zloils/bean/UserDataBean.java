/*
 * Signed-in user's profile; userType is a String, so compare codes by text, e.g.
 * "15".equals(getUserType()) for a station account.
 */
package com.example.zloils.bean;

/**
 * 登录用户信息，userType：13 车主，15 加油站，16 政府
 */
public class UserDataBean {

    private String userType;
    private String username;
    private String mobile;
    private String company;

    public String getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany() {
        return company;
    }
}
