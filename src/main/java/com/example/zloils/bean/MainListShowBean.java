/*
 * Holds four String values for one list row, each with a plain getter and setter that store and
 * return the value unchanged with no checks, so every value reads null until its setter runs.
 */
package com.example.zloils.bean;

/**
 * 显示list数据
 */
public class MainListShowBean {
    private String jcrq;
    private String ypbh;
    private String jcjg;
    private String concat;

    public String getJcrq() {
        return jcrq;
    }

    public void setJcrq(String jcrq) {
        this.jcrq = jcrq;
    }

    public String getYpbh() {
        return ypbh;
    }

    public void setYpbh(String ypbh) {
        this.ypbh = ypbh;
    }

    public String getJcjg() {
        return jcjg;
    }

    public void setJcjg(String jcjg) {
        this.jcjg = jcjg;
    }

    public String getConcat() {
        return concat;
    }

    public void setConcat(String concat) {
        this.concat = concat;
    }
}
