/*
 * Holds the same ten field names as DetectingTypeBean in a plain mutable object whose accessors
 * store and return values unchanged. Id is an int and starts at 0. Two fields are Objects and the
 * rest are Strings that start at null.
 */
package com.example.zloils.bean;

public class DriverDetectionResultBean {

    private int id;
    private String jcsj;
    /**
     * Typed as Object here, while the same-named field in DetectingTypeBean and DiverOederBean is
     * a String. Copying from those classes needs no cast, but copying into them does, and the cast
     * fails if a non-String was stored.
     */
    private Object wtjg;
    private String sjjg;
    private String dz;
    private String jclx;
    private String ypbh;
    private String jczt;
    private String isreport;
    /**
     * Also an Object, so its getter can return any type, or null when it was never set.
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

    public Object getWtjg() {
        return wtjg;
    }

    public void setWtjg(Object wtjg) {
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
