/*
 * Groups five lists, each holding a different nested element type, in one mutable object. The five
 * element classes are identical in shape: each has an isSelect boolean and two Strings, with plain
 * accessors. Each list starts as null and is replaced wholesale by its setter. Because each getter
 * returns the stored list itself rather than a copy, callers can toggle selection or add items in
 * place, and the changes show up in this object.
 */
package com.example.zloils.bean;

import java.util.List;

public class IndexItemBean {

    /**
     * Null until setTjj runs. After that, the getter returns the same list object, so changes made
     * through it change this bean too.
     */
    private List<TjjDTO> tjj;
    private List<CynsDTO> cyns;

    public List<TjjDTO> getTjj() {
        return tjj;
    }

    public void setTjj(List<TjjDTO> tjj) {
        this.tjj = tjj;
    }

    public List<CynsDTO> getCyns() {
        return cyns;
    }

    public void setCyns(List<CynsDTO> cyns) {
        this.cyns = cyns;
    }

    public List<CyDTO> getCy() {
        return cy;
    }

    public void setCy(List<CyDTO> cy) {
        this.cy = cy;
    }

    /**
     * Declared after its accessors, which Java permits. The same holds for qy and ycqy below.
     */
    private List<CyDTO> cy;

    public List<QyDTO> getQy() {
        return qy;
    }

    public void setQy(List<QyDTO> qy) {
        this.qy = qy;
    }

    private List<QyDTO> qy;

    public List<YcqyDTO> getYcqy() {
        return ycqy;
    }

    public void setYcqy(List<YcqyDTO> ycqy) {
        this.ycqy = ycqy;
    }

    private List<YcqyDTO> ycqy;

    /**
     * Static, so instances are created without an enclosing IndexItemBean. Its fields and methods
     * match the other four nested classes, but it is a distinct type, so a TjjDTO cannot be placed
     * in the cy, cyns, qy or ycqy lists.
     */
    public static class TjjDTO {
        /**
         * Under JavaBeans naming, the accessor pair isSelect and setSelect describes a property
         * called select, while the field itself is named isSelect. A mapper that reads fields and
         * one that reads accessors would therefore use different keys for the same value. The
         * field defaults to false.
         */
        private boolean isSelect;
        private String zwname;
        private String zdm;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getZwname() {
            return zwname;
        }

        public void setZwname(String zwname) {
            this.zwname = zwname;
        }

        public String getZdm() {
            return zdm;
        }

        public void setZdm(String zdm) {
            this.zdm = zdm;
        }
    }

    /**
     * Same three fields and accessors as TjjDTO, kept as a separate type so that each list in the
     * outer class accepts only its own elements.
     */
    public static class CynsDTO {
        private boolean isSelect;
        private String zwname;
        private String zdm;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getZwname() {
            return zwname;
        }

        public void setZwname(String zwname) {
            this.zwname = zwname;
        }

        public String getZdm() {
            return zdm;
        }

        public void setZdm(String zdm) {
            this.zdm = zdm;
        }
    }

    public static class CyDTO {
        private boolean isSelect;
        private String zwname;
        private String zdm;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getZwname() {
            return zwname;
        }

        public void setZwname(String zwname) {
            this.zwname = zwname;
        }

        public String getZdm() {
            return zdm;
        }

        public void setZdm(String zdm) {
            this.zdm = zdm;
        }
    }

    public static class QyDTO {
        private boolean isSelect;
        private String zwname;
        private String zdm;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getZwname() {
            return zwname;
        }

        public void setZwname(String zwname) {
            this.zwname = zwname;
        }

        public String getZdm() {
            return zdm;
        }

        public void setZdm(String zdm) {
            this.zdm = zdm;
        }
    }

    /**
     * The last of the five identical element classes. Adding a field to one of them does not add
     * it to the others, so each class must be edited separately to keep them alike.
     */
    public static class YcqyDTO {
        private boolean isSelect;
        private String zwname;
        private String zdm;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getZwname() {
            return zwname;
        }

        public void setZwname(String zwname) {
            this.zwname = zwname;
        }

        public String getZdm() {
            return zdm;
        }

        public void setZdm(String zdm) {
            this.zdm = zdm;
        }
    }
}
