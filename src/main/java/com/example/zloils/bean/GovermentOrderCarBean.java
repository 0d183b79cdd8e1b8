/*
 * Holds six values in a mutable object with a getter and setter for each: four Strings, an int
 * count and a String id. Every value is stored exactly as passed in.
 */
package com.example.zloils.bean;

public class GovermentOrderCarBean {

    private String yykssj;
    private String yyjssj;
    private String clbh;
    private String gssyy;
    /**
     * A primitive int, so it starts at 0, and any int, including a negative one, is accepted.
     */
    private int jcyps;
    /**
     * This id is a String, while every other bean here that has an id uses an int. It therefore
     * starts as null and needs conversion when copied to or from those beans.
     */
    private String id;

    public String getYykssj() {
        return yykssj;
    }

    public void setYykssj(String yykssj) {
        this.yykssj = yykssj;
    }

    public String getYyjssj() {
        return yyjssj;
    }

    public void setYyjssj(String yyjssj) {
        this.yyjssj = yyjssj;
    }

    public String getClbh() {
        return clbh;
    }

    public void setClbh(String clbh) {
        this.clbh = clbh;
    }

    public String getGssyy() {
        return gssyy;
    }

    public void setGssyy(String gssyy) {
        this.gssyy = gssyy;
    }

    public int getJcyps() {
        return jcyps;
    }

    public void setJcyps(int jcyps) {
        this.jcyps = jcyps;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
