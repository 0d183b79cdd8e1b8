/*
 * Department entry: RegisterActivity lists name in its spinner and submits id.
 */
package com.example.zloils.bean;

/**
 * 登陆账号所属部门
 */
public class OngztIdBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
