/*
 * Holds thirteen String fields in a mutable object that has only the default constructor, so every
 * field is null until its setter runs. Each getter and setter passes its value through unchanged,
 * and no field depends on another, so they can be filled in any order.
 */
package com.example.zloils.bean;

public class DriverComfirmOrder {

    private String htbh;

    private String wtdw;

    private String lxr;

    private String phone;

    private String sjjg;

    private String txdz;
    private String ypbh;
    private String jclx;
    private String jcxm;

    public String getHtbh() {
        return htbh;
    }

    public void setHtbh(String htbh) {
        this.htbh = htbh;
    }

    public String getWtdw() {
        return wtdw;
    }

    public void setWtdw(String wtdw) {
        this.wtdw = wtdw;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSjjg() {
        return sjjg;
    }

    public void setSjjg(String sjjg) {
        this.sjjg = sjjg;
    }

    public String getTxdz() {
        return txdz;
    }

    public void setTxdz(String txdz) {
        this.txdz = txdz;
    }

    public String getYpbh() {
        return ypbh;
    }

    public void setYpbh(String ypbh) {
        this.ypbh = ypbh;
    }

    public String getJclx() {
        return jclx;
    }

    public void setJclx(String jclx) {
        this.jclx = jclx;
    }

    public String getJcxm() {
        return jcxm;
    }

    public void setJcxm(String jcxm) {
        this.jcxm = jcxm;
    }

    public String getJcff() {
        return jcff;
    }

    public void setJcff(String jcff) {
        this.jcff = jcff;
    }

    /**
     * Declared after its accessors, which Java allows because a field is visible to every method
     * of its class regardless of where it is written. Moving the declaration changes nothing.
     */
    private String jcff;

    public String getPdyj() {
        return pdyj;
    }

    public void setPdyj(String pdyj) {
        this.pdyj = pdyj;
    }

    private String pdyj;

    public String getIsreport() {
        return isreport;
    }

    public void setIsreport(String isreport) {
        this.isreport = isreport;
    }

    private String isreport;

    public String getSjjgtxdz() {
        return sjjgtxdz;
    }

    public void setSjjgtxdz(String sjjgtxdz) {
        this.sjjgtxdz = sjjgtxdz;
    }

    /**
     * Stored separately from sjjg and txdz; setting those does not fill this field, so it must be
     * set on its own.
     */
    private String sjjgtxdz;
}
