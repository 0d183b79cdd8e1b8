/*
 * Fields of all three kinds sit side by side in one class, so any field the response leaves out
 * reads as null. Every value, capacities and amounts included, is held as a String. Callers must
 * parse those values before any arithmetic or comparison.
 */
package com.example.zloils.bean;

/**
 * 油站、油库、油罐车详情
 */
public class OilsDetailsBean {

    // 加油站名称
    private String jyzmc;
    // 地址
    private String dz;
    // 经纬度
    private String jwd;
    // 联系人
    private String lxr;
    // 联系方式
    private String lxfs;
    // 最近一次抽样品类
    private String zjycyply;
    // 最近一次添加时间
    private String zjyctjsj;
    // 最近一次添加量
    private String zjyctjl;
    // 相关附件（图片地址）
    private String xgfj;
    // 油库名称
    private String ykmc;
    // 容积
    private String rj;
    // 所属区域
    private String ssqy;
    // 货源类型
    private String hylx;
    // 车牌号
    private String cph;
    // 检测时间
    private String jcsj;
    // 是否超标：0 不达标
    private String sfcb;

    public String getJyzmc() {
        return jyzmc;
    }

    public String getDz() {
        return dz;
    }

    /**
     * Both coordinates share this one String; callers split and parse it themselves.
     */
    public String getJwd() {
        return jwd;
    }

    public String getLxr() {
        return lxr;
    }

    public String getLxfs() {
        return lxfs;
    }

    public String getZjycyply() {
        return zjycyply;
    }

    public String getZjyctjsj() {
        return zjyctjsj;
    }

    public String getZjyctjl() {
        return zjyctjl;
    }

    /**
     * A single String, not a list; the getter returns it as received.
     */
    public String getXgfj() {
        return xgfj;
    }

    public String getYkmc() {
        return ykmc;
    }

    public String getRj() {
        return rj;
    }

    public String getSsqy() {
        return ssqy;
    }

    public String getHylx() {
        return hylx;
    }

    public String getCph() {
        return cph;
    }

    public String getJcsj() {
        return jcsj;
    }

    /**
     * Test with "0".equals(getSfcb()), which also copes with null; a null value matches no code.
     */
    public String getSfcb() {
        return sfcb;
    }
}
