/*
 * Fields have no setters and no declared constructor, so values are filled in by reflection, for
 * example by the Gson converter that RetrofitUtils adds. Each getter returns its field unchanged.
 */
package com.example.zloils.bean;

/**
 * 司机端预约检测车订单：gzzt 为空表示还未归车
 */
public class DriverOrderCarBean {

    private String id;
    private String yydw;
    private String yyr;
    private String lxfs;
    private String kssj;
    private String jssj;
    /**
     * A String, so an absent value stays null; a check for "not yet returned" has to treat both
     * null and empty text.
     */
    private String gzzt;
    private String clbh;
    /**
     * A primitive int, so a count missing from the response reads as 0, not null.
     */
    private int ypCount;

    public String getId() {
        return id;
    }

    public String getYydw() {
        return yydw;
    }

    public String getYyr() {
        return yyr;
    }

    public String getLxfs() {
        return lxfs;
    }

    public String getKssj() {
        return kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public String getGzzt() {
        return gzzt;
    }

    public String getClbh() {
        return clbh;
    }

    public int getYpCount() {
        return ypCount;
    }
}
