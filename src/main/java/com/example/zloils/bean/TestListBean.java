/*
 * Holds one item as three Strings, an Object and a boolean, each with a plain getter and setter.
 */
package com.example.zloils.bean;

/**
 * 测试检测项目
 */
public class TestListBean {

    private String zwzdm;
    /**
     * zdz is typed Object, so getZdz() returns whatever was stored, of any type or null, and
     * callers must check or cast it.
     */
    private Object zdz;
    private String sjz;
    private String bzb;
    private boolean sfcb;

    public String getZwzdm() {
        return zwzdm;
    }

    public void setZwzdm(String zwzdm) {
        this.zwzdm = zwzdm;
    }

    public Object getZdz() {
        return zdz;
    }

    public void setZdz(Object zdz) {
        this.zdz = zdz;
    }

    public String getSjz() {
        return sjz;
    }

    public void setSjz(String sjz) {
        this.sjz = sjz;
    }

    public String getBzb() {
        return bzb;
    }

    public void setBzb(String bzb) {
        this.bzb = bzb;
    }

    public boolean isSfcb() {
        return sfcb;
    }

    public void setSfcb(boolean sfcb) {
        this.sfcb = sfcb;
    }
}
