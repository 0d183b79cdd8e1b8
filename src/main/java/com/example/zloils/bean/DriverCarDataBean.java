/*
 * Stores one record of eight fields, an int id followed by seven Strings, in a mutable object with
 * one getter and setter per field. Nothing is derived or validated, so unset Strings read as null.
 */
package com.example.zloils.bean;

public class DriverCarDataBean {

    /**
     * A primitive int, so an unset id reads as 0 and cannot be told apart from one explicitly set
     * to 0.
     */
    private int id;
    private String clbh;
    private String sssgs;
    private String gssyy;
    private String kjcxm;
    private String kssysj;
    private String lxrdh;
    private String jcyq;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClbh() {
        return clbh;
    }

    public void setClbh(String clbh) {
        this.clbh = clbh;
    }

    public String getSssgs() {
        return sssgs;
    }

    public void setSssgs(String sssgs) {
        this.sssgs = sssgs;
    }

    public String getGssyy() {
        return gssyy;
    }

    public void setGssyy(String gssyy) {
        this.gssyy = gssyy;
    }

    public String getKjcxm() {
        return kjcxm;
    }

    public void setKjcxm(String kjcxm) {
        this.kjcxm = kjcxm;
    }

    public String getKssysj() {
        return kssysj;
    }

    public void setKssysj(String kssysj) {
        this.kssysj = kssysj;
    }

    public String getLxrdh() {
        return lxrdh;
    }

    public void setLxrdh(String lxrdh) {
        this.lxrdh = lxrdh;
    }

    public String getJcyq() {
        return jcyq;
    }

    public void setJcyq(String jcyq) {
        this.jcyq = jcyq;
    }
}
