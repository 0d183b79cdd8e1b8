/*
 * Carries one record of ten fields as a plain mutable holder. Each setter stores its argument
 * unchanged and each getter returns it, so nulls and empty strings pass through untouched. Id is
 * an int and starts at 0, syrq is an Object, and the eight String fields start at null.
 */
package com.example.zloils.bean;

public class DetectingTypeBean {

    private int id;
    private String jcsj;
    private String wtjg;
    private String sjjg;
    private String dz;
    private String jclx;
    private String ypbh;
    private String jczt;
    private String isreport;
    /**
     * Typed as Object rather than String, so any value assigned is kept as is, and callers reading
     * it must check its runtime type before casting.
     */
    private Object syrq;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJcsj() {
        return jcsj;
    }

    public void setJcsj(String jcsj) {
        this.jcsj = jcsj;
    }

    public String getWtjg() {
        return wtjg;
    }

    public void setWtjg(String wtjg) {
        this.wtjg = wtjg;
    }

    public String getSjjg() {
        return sjjg;
    }

    public void setSjjg(String sjjg) {
        this.sjjg = sjjg;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getJclx() {
        return jclx;
    }

    public void setJclx(String jclx) {
        this.jclx = jclx;
    }

    public String getYpbh() {
        return ypbh;
    }

    public void setYpbh(String ypbh) {
        this.ypbh = ypbh;
    }

    public String getJczt() {
        return jczt;
    }

    public void setJczt(String jczt) {
        this.jczt = jczt;
    }

    public String getIsreport() {
        return isreport;
    }

    public void setIsreport(String isreport) {
        this.isreport = isreport;
    }

    public Object getSyrq() {
        return syrq;
    }

    public void setSyrq(Object syrq) {
        this.syrq = syrq;
    }
}
