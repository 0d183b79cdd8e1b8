/*
 * Carries one record as eighteen mutable fields, each read and written through its own getter and
 * setter pair, with no validation and no derived values. The setters store exactly what they are
 * given, so null strings, empty strings and any int are accepted as they are. The object keeps no
 * state beyond these fields. The accessor names follow the JavaBean get/set pattern, so any
 * reflection-based mapping keyed on those names breaks if a field or its accessor is renamed on
 * its own.
 */
package com.example.zloils.bean;

/**
 * 保养详情bean
 */
public class MainteanceDetailsBean {

    /**
     * id, lx and userType are primitive ints, so a freshly built bean reports 0 for each and an
     * unset value cannot be told apart from a real 0.
     */
    private int id;
    private int lx;
    private String bysj;
    private String byr;
    private String bydz;
    private String bynr;
    private String bysjyq;
    /**
     * flag is kept as a String rather than a boolean, so callers compare its text and must allow
     * for null when it was never set.
     */
    private String flag;
    private String jxr;
    private String wxdd;
    private String wxnr;
    private String wxsjyq;
    private String wxkssj;
    private String wxjssj;
    private String xgbg;
    private String token;
    private String clbh;
    private int userType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLx() {
        return lx;
    }

    public void setLx(int lx) {
        this.lx = lx;
    }

    public String getBysj() {
        return bysj;
    }

    public void setBysj(String bysj) {
        this.bysj = bysj;
    }

    public String getByr() {
        return byr;
    }

    public void setByr(String byr) {
        this.byr = byr;
    }

    public String getBydz() {
        return bydz;
    }

    public void setBydz(String bydz) {
        this.bydz = bydz;
    }

    public String getBynr() {
        return bynr;
    }

    public void setBynr(String bynr) {
        this.bynr = bynr;
    }

    public String getBysjyq() {
        return bysjyq;
    }

    public void setBysjyq(String bysjyq) {
        this.bysjyq = bysjyq;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getJxr() {
        return jxr;
    }

    public void setJxr(String jxr) {
        this.jxr = jxr;
    }

    public String getWxdd() {
        return wxdd;
    }

    public void setWxdd(String wxdd) {
        this.wxdd = wxdd;
    }

    public String getWxnr() {
        return wxnr;
    }

    public void setWxnr(String wxnr) {
        this.wxnr = wxnr;
    }

    public String getWxsjyq() {
        return wxsjyq;
    }

    public void setWxsjyq(String wxsjyq) {
        this.wxsjyq = wxsjyq;
    }

    public String getWxkssj() {
        return wxkssj;
    }

    public void setWxkssj(String wxkssj) {
        this.wxkssj = wxkssj;
    }

    public String getWxjssj() {
        return wxjssj;
    }

    public void setWxjssj(String wxjssj) {
        this.wxjssj = wxjssj;
    }

    public String getXgbg() {
        return xgbg;
    }

    public void setXgbg(String xgbg) {
        this.xgbg = xgbg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClbh() {
        return this.clbh;
    }

    public void setClbh(String clbh) {
        this.clbh = clbh;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
