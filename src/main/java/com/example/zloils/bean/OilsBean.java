/*
 * Holds an int id and two Strings with plain getters and setters; id reads 0 and the Strings read
 * null until their setters run.
 */
package com.example.zloils.bean;

/**
 * 保存油品bean类
 */
public class OilsBean {

    private int id;
    private String jyzmc;
    private String jyzbh;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJyzmc() {
        return jyzmc;
    }

    public void setJyzmc(String jyzmc) {
        this.jyzmc = jyzmc;
    }

    public String getJyzbh() {
        return jyzbh;
    }

    public void setJyzbh(String jyzbh) {
        this.jyzbh = jyzbh;
    }
}
