/*
 * Has the same ten fields, with the same types and accessors, as DetectingTypeBean. The two
 * classes share no supertype, so an instance of one cannot be passed where the other is expected,
 * and values must be copied field by field. Every setter stores its argument without checking it.
 */
package com.example.zloils.bean;

public class DiverOederBean {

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
     * Declared as Object, so the getter hands back whatever was stored and a caller has to test
     * its type before treating it as text or a date.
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
