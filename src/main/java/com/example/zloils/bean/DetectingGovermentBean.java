/*
 * Holds one record as a mutable object with six fields, each read and written only through its own
 * getter and setter, with no checks or conversion. The two int fields start at 0 and the four
 * String fields start at null until a setter is called.
 */
package com.example.zloils.bean;

public class DetectingGovermentBean {

    private int id;
    private String sjjg;
    private String dz;
    private int jctype;
    private String ypbh;
    private String yhbh;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getYhbh() {
        return yhbh;
    }

    public void setYhbh(String yhbh) {
        this.yhbh = yhbh;
    }
}
