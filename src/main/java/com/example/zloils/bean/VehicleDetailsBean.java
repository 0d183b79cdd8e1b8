/*
 * Wraps one nested LdjccJcxqVoDTO object together with a jcdx String, so a caller reads the outer
 * bean and then the nested one for the remaining fields. The nested class is static, so it can be
 * built on its own and passed to setLdjccJcxqVo() without an outer instance.
 */
package com.example.zloils.bean;

public class VehicleDetailsBean {

    /**
     * This is null until setLdjccJcxqVo() runs, so callers must check it before reading its
     * fields. The getter returns the stored object itself, so changes made through it are seen by
     * this bean.
     */
    private LdjccJcxqVoDTO ldjccJcxqVo;
    private String jcdx;

    public String getJcdx() {
        return jcdx;
    }

    public void setJcdx(String jcdx) {
        this.jcdx = jcdx;
    }

    public LdjccJcxqVoDTO getLdjccJcxqVo() {
        return ldjccJcxqVo;
    }

    public void setLdjccJcxqVo(LdjccJcxqVoDTO ldjccJcxqVo) {
        this.ldjccJcxqVo = ldjccJcxqVo;
    }

    public static class LdjccJcxqVoDTO {

        private int id;
        private String sjdx;
        private String ypbh;
        private String cydd;
        private String jcjg;
        private String type;
        private String yhbh;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSjdx() {
            return sjdx;
        }

        public void setSjdx(String sjdx) {
            this.sjdx = sjdx;
        }

        public String getYpbh() {
            return ypbh;
        }

        public void setYpbh(String ypbh) {
            this.ypbh = ypbh;
        }

        public String getCydd() {
            return cydd;
        }

        public void setCydd(String cydd) {
            this.cydd = cydd;
        }

        public String getJcjg() {
            return jcjg;
        }

        public void setJcjg(String jcjg) {
            this.jcjg = jcjg;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getYhbh() {
            return yhbh;
        }

        public void setYhbh(String yhbh) {
            this.yhbh = yhbh;
        }
    }
}
