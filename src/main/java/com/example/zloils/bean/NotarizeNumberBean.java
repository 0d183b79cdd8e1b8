/*
 * Holds eighteen mutable fields as a plain data carrier, with one getter and one setter per field
 * that copy the value in or out unchanged, with no checks, defaults or links between fields.
 * Fourteen fields are Strings that start as null, and the other four are ints that start as 0. No
 * field ties to another, so calling the setters in any order gives the same object state.
 */
package com.example.zloils.bean;

public class NotarizeNumberBean {

    /**
     * htbh is the first of the String fields and, like the rest, reads null until set.
     */
    private String htbh;
    private String wtdw;
    private String txdz;
    private String lxr;
    private String jhdw;
    private String jhrq;
    private String ypbh;
    private String ypmc;
    /**
     * ypsl is an int, so an unset bean reports 0 here, and a negative count would be stored
     * without complaint.
     */
    private int ypsl;
    private String syrq;
    /**
     * ypzt is an int with no range check, so any value, including 0 from an unset bean, is stored
     * and returned unchanged.
     */
    private int ypzt;
    private String jcxm;
    private String jcff;
    private String pdyj;
    private String ypysqk;
    private String tsyq;
    /**
     * bgjffs and bgsj are ints as well, and both read 0 until their setters run.
     */
    private int bgjffs;
    private int bgsj;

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

    public String getTxdz() {
        return txdz;
    }

    public void setTxdz(String txdz) {
        this.txdz = txdz;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getJhdw() {
        return jhdw;
    }

    public void setJhdw(String jhdw) {
        this.jhdw = jhdw;
    }

    public String getJhrq() {
        return jhrq;
    }

    public void setJhrq(String jhrq) {
        this.jhrq = jhrq;
    }

    public String getYpbh() {
        return ypbh;
    }

    public void setYpbh(String ypbh) {
        this.ypbh = ypbh;
    }

    public String getYpmc() {
        return ypmc;
    }

    public void setYpmc(String ypmc) {
        this.ypmc = ypmc;
    }

    public int getYpsl() {
        return ypsl;
    }

    public void setYpsl(int ypsl) {
        this.ypsl = ypsl;
    }

    public String getSyrq() {
        return syrq;
    }

    public void setSyrq(String syrq) {
        this.syrq = syrq;
    }

    public int getYpzt() {
        return ypzt;
    }

    public void setYpzt(int ypzt) {
        this.ypzt = ypzt;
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

    public String getPdyj() {
        return pdyj;
    }

    public void setPdyj(String pdyj) {
        this.pdyj = pdyj;
    }

    public String getYpysqk() {
        return ypysqk;
    }

    public void setYpysqk(String ypysqk) {
        this.ypysqk = ypysqk;
    }

    public String getTsyq() {
        return tsyq;
    }

    public void setTsyq(String tsyq) {
        this.tsyq = tsyq;
    }

    public int getBgjffs() {
        return bgjffs;
    }

    public void setBgjffs(int bgjffs) {
        this.bgjffs = bgjffs;
    }

    public int getBgsj() {
        return bgsj;
    }

    public void setBgsj(int bgsj) {
        this.bgsj = bgsj;
    }
}
