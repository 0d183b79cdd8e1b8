/*
 * Holds three int counters, each starting at 0 and set or read through its own accessor pair.
 */
package com.example.zloils.bean;

public class GetCount {

    /**
     * These fields have no access modifier, so other classes in this package can change them
     * directly without going through the setters.
     */
    int jczcount;
    int djccount;
    int ywccount;

    public int getDjccount() {
        return djccount;
    }

    public void setDjccount(int djccount) {
        this.djccount = djccount;
    }

    public int getJczcount() {
        return jczcount;
    }

    public void setJczcount(int jczcount) {
        this.jczcount = jczcount;
    }

    public int getYwccount() {
        return ywccount;
    }

    public void setYwccount(int ywccount) {
        this.ywccount = ywccount;
    }
}
