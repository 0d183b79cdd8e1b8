/*
 * Pairs a name with a boolean; the only constructor sets both, and the setters can change them
 * later.
 */
package com.example.zloils.bean;

/**
 * 选中请选择弹出页的bean
 */
public class SelectListBean {
    private String name;
    private boolean isSelecet;

    public SelectListBean(String name, boolean isSelecet) {
        this.name = name;
        this.isSelecet = isSelecet;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessors are isSelecet()/setSelecet(), so bean-property readers see the name selecet,
     * not isSelecet.
     */
    public boolean isSelecet() {
        return isSelecet;
    }

    public void setSelecet(boolean isSelecet) {
        this.isSelecet = isSelecet;
    }
}
