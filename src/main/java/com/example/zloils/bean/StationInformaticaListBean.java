/*
 * A missing id reads as 0 because it is an int, while types stays a String compared by text.
 */
package com.example.zloils.bean;

/**
 * 油站列表：types 为 0 加油站，1 企业自建油库，2 油罐车
 */
public class StationInformaticaListBean {

    private int id;
    private String business;
    private String types;

    public int getId() {
        return id;
    }

    public String getBusiness() {
        return business;
    }

    public String getTypes() {
        return types;
    }
}
