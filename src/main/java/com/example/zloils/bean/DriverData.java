/*
 * Collects twenty values in one mutable object, nineteen of them Strings and one an int, each
 * exposed through a getter and setter that store and return the value unchanged. No field is
 * derived from another and nothing is checked, so a caller can fill the fields in any order and
 * leave any of them unset. Unset Strings read as null, and setters also accept null, so a getter
 * can return null even after a set.
 */
package com.example.zloils.bean;

public class DriverData {

    /**
     * The String fields that follow default to null. A caller reading them must handle null as
     * well as empty text, because neither the setters nor the getters substitute a default.
     */
    private String cph;
    private String rylx;
    private String yh;
    private String clpp;
    private String cllx;
    private String vin;
    private String ccdjrq;
    private String kssyrq;
    private String lxfs;
    private String scjydd;
    private String scjysj;
    private String wgpic;
    private String xszpic;
    private String hbscqdpic;
    private String cyjcpic;
    /**
     * The only primitive field in the class, so unlike the others it has no null state. An unset
     * value reads as 0, and a caller cannot tell it from an explicit 0.
     */
    private int mildsfkq;
    private String ypbh;
    private String ypmc;
    private String cydd;
    private String cysj;

    public String getCph() {
        return cph;
    }

    public void setCph(String cph) {
        this.cph = cph;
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

    public String getClpp() {
        return clpp;
    }

    public void setClpp(String clpp) {
        this.clpp = clpp;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCcdjrq() {
        return ccdjrq;
    }

    public void setCcdjrq(String ccdjrq) {
        this.ccdjrq = ccdjrq;
    }

    public String getKssyrq() {
        return kssyrq;
    }

    public void setKssyrq(String kssyrq) {
        this.kssyrq = kssyrq;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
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

    public String getXszpic() {
        return xszpic;
    }

    public void setXszpic(String xszpic) {
        this.xszpic = xszpic;
    }

    public String getHbscqdpic() {
        return hbscqdpic;
    }

    public void setHbscqdpic(String hbscqdpic) {
        this.hbscqdpic = hbscqdpic;
    }

    public String getCyjcpic() {
        return cyjcpic;
    }

    public void setCyjcpic(String cyjcpic) {
        this.cyjcpic = cyjcpic;
    }

    public int getMildsfkq() {
        return mildsfkq;
    }

    /**
     * Accepts any int, including negatives and 0, because no range is enforced here.
     */
    public void setMildsfkq(int mildsfkq) {
        this.mildsfkq = mildsfkq;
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
        // Stores the value as given. Like every other setter in the class, it does no trimming or
        // format check.
        this.cysj = cysj;
    }
}
