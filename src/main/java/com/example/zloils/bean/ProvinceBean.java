/*
 * Region entry pairing a display name with its code; both getters return the received values
 * unchanged.
 */
package com.example.zloils.bean;

/**
 * 省市区
 */
public class ProvinceBean {

    private String regionName;
    private String regionCode;

    public String getRegionName() {
        return regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }
}
