/*
 * Holds fifteen mutable fields, each paired with a getter and setter that store and return the
 * value unchanged with no validation. Thirteen are Strings that read null until set, and kcl and
 * ypsl are ints that read 0 until set. No method combines or checks fields against each other, so
 * for example kcl is never compared with ypsl.
 */
package com.example.zloils.bean;

/**
 * 特样单详情的bean类
 */
public class NotarizeSampleOddBean {

    /**
     * cydbh and ypbh are separate Strings, and nothing here keeps them consistent with each other.
     */
    private String cydbh;
    private String ypbh;
    private String wtdw;
    private String sjjg;
    private String sjjgtxdz;
    private String fr;
    private String sjr;
    private String sjrlxfs;
    private String jhdw;
    private String jhrq;
    /**
     * kcl is a primitive int, so 0 from an unset bean looks the same as a real 0, and negative
     * values are accepted.
     */
    private int kcl;
    private String ypmc;
    /**
     * ypsl is also an int and is set independently of kcl, so setting one never changes the other.
     */
    private int ypsl;
    private String cydd;
    private String pdyj;

    public String getCydbh() {
        return cydbh;
    }

    public void setCydbh(String cydbh) {
        this.cydbh = cydbh;
    }

    public String getYpbh() {
        return ypbh;
    }

    public void setYpbh(String ypbh) {
        this.ypbh = ypbh;
    }

    public String getWtdw() {
        return wtdw;
    }

    public void setWtdw(String wtdw) {
        this.wtdw = wtdw;
    }

    public String getSjjg() {
        return sjjg;
    }

    public void setSjjg(String sjjg) {
        this.sjjg = sjjg;
    }

    public String getSjjgtxdz() {
        return sjjgtxdz;
    }

    public void setSjjgtxdz(String sjjgtxdz) {
        this.sjjgtxdz = sjjgtxdz;
    }

    public String getFr() {
        return fr;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }

    public String getSjr() {
        return sjr;
    }

    public void setSjr(String sjr) {
        this.sjr = sjr;
    }

    public String getSjrlxfs() {
        return sjrlxfs;
    }

    public void setSjrlxfs(String sjrlxfs) {
        this.sjrlxfs = sjrlxfs;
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

    public int getKcl() {
        return kcl;
    }

    public void setKcl(int kcl) {
        this.kcl = kcl;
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

    public String getCydd() {
        return cydd;
    }

    public void setCydd(String cydd) {
        this.cydd = cydd;
    }

    public String getPdyj() {
        return pdyj;
    }

    public void setPdyj(String pdyj) {
        this.pdyj = pdyj;
    }
}
