/*
 * Holds an int id and seven String values, six of them numbered first to six, as a plain mutable
 * object with one getter and setter apiece. The numbered fields are not linked to each other. Each
 * one is read and written independently and stays null until it is set.
 */
package com.example.zloils.bean;

public class DriverDetectionOrderBean {

    private int id;
    private String firstBusiness;
    private String secondBusiness;
    private String thirdBusiness;
    private String fourthBusiness;
    private String fiveBusiness;
    /**
     * Sits between fiveBusiness and sixBusiness only in declaration order. Nothing in the class
     * ties its value to any of the six numbered fields.
     */
    private String flag;
    private String sixBusiness;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstBusiness() {
        return firstBusiness;
    }

    public void setFirstBusiness(String firstBusiness) {
        this.firstBusiness = firstBusiness;
    }

    public String getSecondBusiness() {
        return secondBusiness;
    }

    public void setSecondBusiness(String secondBusiness) {
        this.secondBusiness = secondBusiness;
    }

    public String getThirdBusiness() {
        return thirdBusiness;
    }

    public void setThirdBusiness(String thirdBusiness) {
        this.thirdBusiness = thirdBusiness;
    }

    public String getFourthBusiness() {
        return fourthBusiness;
    }

    public void setFourthBusiness(String fourthBusiness) {
        this.fourthBusiness = fourthBusiness;
    }

    public String getFiveBusiness() {
        return fiveBusiness;
    }

    public void setFiveBusiness(String fiveBusiness) {
        this.fiveBusiness = fiveBusiness;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSixBusiness() {
        return sixBusiness;
    }

    public void setSixBusiness(String sixBusiness) {
        this.sixBusiness = sixBusiness;
    }
}
