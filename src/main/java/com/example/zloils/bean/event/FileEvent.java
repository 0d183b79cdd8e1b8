/*
 * The constructor sets all four values at once, but only source and url have getters. A receiver
 * can therefore match source against its own tag before taking url.
 */
package com.example.zloils.bean.event;

/**
 * 图片上传完成的事件：source 为打开上传页面时传入的标记，url 为服务器返回的图片地址
 */
public class FileEvent {

    private String source;
    private String url;
    private int position;
    private int type;

    public FileEvent(String source, String url, int position, int type) {
        this.source = source;
        this.url = url;
        this.position = position;
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }
}
