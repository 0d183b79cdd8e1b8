/*
 * Gathers twenty-five values in one mutable object, twenty Strings and five ints, each with its
 * own getter and setter that store and return the value unchanged. The accessors are not written
 * in the same order as the fields, but order has no effect on behaviour. Unset ints read as 0 and
 * unset Strings read as null, and nothing is validated or derived, so any combination of fields
 * may be filled.
 */
package com.example.zloils.bean;

public class GovermentTestDetailsBean {

    /**
     * Stored like any other String field, with no special handling in the getter or setter.
     */
    private String token;
    private String ldjcYyjccxx;
    private int userType;
    private String company;
    /**
     * An int here, while DetectingTypeBean, DiverOederBean and DriverDetectionResultBean keep a
     * field of the same name as a String. Moving a value between them needs an explicit conversion
     * such as Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private int jczt;
    private String jcjg;
    private String jcbgbh;
    private String jcbgsj;
    private int dataType;
    private String clbh;
    private String sjjg;
    private String tjjjc;
    private String ldjcQyjc;
    private String ldjcCyjc;
    private String ldjcCynsjc;
    /**
     * A separate field from ldjcYyjccxx, with its own accessors. Setting one leaves the other
     * unchanged.
     */
    private String ldjcYyjcxx;
    private String yyjcsj;
    private int jctype;
    private String ypbh;
    private String qrddsj;
    private String ldjcZfJclx;
    /**
     * Held as a plain String. Nothing here parses or builds any structure from it.
     */
    private String jcxmDto;
    /**
     * An int that reads as 0 until it is set, so 0 cannot be told apart from a missing id.
     */
    private int id;
    private String dz;
    private String htbh;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getJczt() {
        return jczt;
    }

    public void setJczt(int jczt) {
        this.jczt = jczt;
    }

    public String getJcjg() {
        return jcjg;
    }

    public void setJcjg(String jcjg) {
        this.jcjg = jcjg;
    }

    public String getJcbgbh() {
        return jcbgbh;
    }

    public void setJcbgbh(String jcbgbh) {
        this.jcbgbh = jcbgbh;
    }

    public String getJcbgsj() {
        return jcbgsj;
    }

    public void setJcbgsj(String jcbgsj) {
        this.jcbgsj = jcbgsj;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getClbh() {
        return clbh;
    }

    public void setClbh(String clbh) {
        this.clbh = clbh;
    }

    public String getSjjg() {
        return sjjg;
    }

    public void setSjjg(String sjjg) {
        this.sjjg = sjjg;
    }

    public String getTjjjc() {
        return tjjjc;
    }

    public void setTjjjc(String tjjjc) {
        this.tjjjc = tjjjc;
    }

    public String getLdjcQyjc() {
        return ldjcQyjc;
    }

    public void setLdjcQyjc(String ldjcQyjc) {
        this.ldjcQyjc = ldjcQyjc;
    }

    public String getLdjcCyjc() {
        return ldjcCyjc;
    }

    public void setLdjcCyjc(String ldjcCyjc) {
        this.ldjcCyjc = ldjcCyjc;
    }

    public String getLdjcCynsjc() {
        return ldjcCynsjc;
    }

    public void setLdjcCynsjc(String ldjcCynsjc) {
        this.ldjcCynsjc = ldjcCynsjc;
    }

    public String getLdjcYyjcxx() {
        return ldjcYyjcxx;
    }

    public void setLdjcYyjcxx(String ldjcYyjcxx) {
        this.ldjcYyjcxx = ldjcYyjcxx;
    }

    public String getYyjcsj() {
        return yyjcsj;
    }

    public void setYyjcsj(String yyjcsj) {
        this.yyjcsj = yyjcsj;
    }

    public int getJctype() {
        return jctype;
    }

    public void setJctype(int jctype) {
        this.jctype = jctype;
    }

    public String getYpbh() {
        return ypbh;
    }

    public void setYpbh(String ypbh) {
        this.ypbh = ypbh;
    }

    /**
     * Accessors for the field declared second, placed out of field order. Their position has no
     * effect on how the class behaves.
     */
    public String getLdjcYyjccxx() {
        return ldjcYyjccxx;
    }

    public void setLdjcYyjccxx(String ldjcYyjccxx) {
        this.ldjcYyjccxx = ldjcYyjccxx;
    }

    public String getQrddsj() {
        return qrddsj;
    }

    public void setQrddsj(String qrddsj) {
        this.qrddsj = qrddsj;
    }

    public String getLdjcZfJclx() {
        return ldjcZfJclx;
    }

    public void setLdjcZfJclx(String ldjcZfJclx) {
        this.ldjcZfJclx = ldjcZfJclx;
    }

    public String getJcxmDto() {
        return jcxmDto;
    }

    public void setJcxmDto(String jcxmDto) {
        this.jcxmDto = jcxmDto;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getHtbh() {
        return htbh;
    }

    public void setHtbh(String htbh) {
        this.htbh = htbh;
    }
}
