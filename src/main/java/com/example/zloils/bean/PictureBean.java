package com.example.zloils.bean;

/**
 * 文件上传返回：code 为 UPLOAD_SUCCSSS 时 path 为图片地址
 */
public class PictureBean {

    private String code;
    private String path;

    public String getCode() {
        return code;
    }

    public String getPath() {
        return path;
    }
}
