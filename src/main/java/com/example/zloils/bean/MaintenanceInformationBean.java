/*
 * Read-only row whose lx and flag stay Strings, so compare them by text, e.g. "0".equals(getLx()),
 * never with ==.
 */
package com.example.zloils.bean;

/**
 * 保养维修列表：lx 为 0 保养，1 维修
 */
public class MaintenanceInformationBean {

    private String id;
    private String lx;
    private String flag;
    private String sj;
    private String clbh;

    public String getId() {
        return id;
    }

    public String getLx() {
        return lx;
    }

    public String getFlag() {
        return flag;
    }

    public String getSj() {
        return sj;
    }

    public String getClbh() {
        return clbh;
    }
}
