/*
 * Holds nineteen String fields, each with a getter and setter that store and return the value
 * unchanged, with no checks or derived values. Every field reads null until its setter runs, and
 * empty strings are kept as given. The accessor methods are not in field order: hbbsm comes first,
 * and ypbh, ypmc, cydd, cysj and jczb come last, so look a member up by name rather than by
 * position. No field depends on another, so the setters may be called in any order.
 */
package com.example.zloils.bean;

/**
 * 检测结果的bean类
 */
public class TestResultFdlBean {

    private String ypmc;
    private String ypbh;
    private String cydd;
    /**
     * cysj, like ccrq and scjysj, is kept as raw text, and no parsing or format check happens
     * here.
     */
    private String cysj;
    private String jczb;
    private String rylx;
    private String yh;
    /**
     * nbhp and pin are Strings, so any leading zeros or letters in them are kept exactly as set.
     */
    private String nbhp;
    private String pin;
    private String jxlx;
    private String jxxh;
    private String hbbsm;
    private String ccrq;
    private String ssdw;
    private String scjydd;
    private String scjysj;
    /**
     * wgpic, mppic and cyjcpic are plain Strings like the rest, and nothing here checks or loads
     * their contents.
     */
    private String wgpic;
    private String mppic;
    private String cyjcpic;

    public String getHbbsm() {
        return hbbsm;
    }

    public void setHbbsm(String hbbsm) {
        this.hbbsm = hbbsm;
    }

    public String getRylx() {
        return rylx;
    }

    public void setRylx(String rylx) {
        this.rylx = rylx;
    }

    public String getYh() {
        return yh;
    }

    public void setYh(String yh) {
        this.yh = yh;
    }

    public String getNbhp() {
        return nbhp;
    }

    public void setNbhp(String nbhp) {
        this.nbhp = nbhp;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getJxlx() {
        return jxlx;
    }

    public void setJxlx(String jxlx) {
        this.jxlx = jxlx;
    }

    public String getJxxh() {
        return jxxh;
    }

    public void setJxxh(String jxxh) {
        this.jxxh = jxxh;
    }

    public String getCcrq() {
        return ccrq;
    }

    public void setCcrq(String ccrq) {
        this.ccrq = ccrq;
    }

    public String getSsdw() {
        return ssdw;
    }

    public void setSsdw(String ssdw) {
        this.ssdw = ssdw;
    }

    public String getScjydd() {
        return scjydd;
    }

    public void setScjydd(String scjydd) {
        this.scjydd = scjydd;
    }

    public String getScjysj() {
        return scjysj;
    }

    public void setScjysj(String scjysj) {
        this.scjysj = scjysj;
    }

    public String getWgpic() {
        return wgpic;
    }

    public void setWgpic(String wgpic) {
        this.wgpic = wgpic;
    }

    public String getMppic() {
        return mppic;
    }

    public void setMppic(String mppic) {
        this.mppic = mppic;
    }

    public String getCyjcpic() {
        return cyjcpic;
    }

    public void setCyjcpic(String cyjcpic) {
        this.cyjcpic = cyjcpic;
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

    public String getCydd() {
        return cydd;
    }

    public void setCydd(String cydd) {
        this.cydd = cydd;
    }

    public String getCysj() {
        return cysj;
    }

    public void setCysj(String cysj) {
        this.cysj = cysj;
    }

    public String getJczb() {
        return jczb;
    }

    public void setJczb(String jczb) {
        this.jczb = jczb;
    }
}
