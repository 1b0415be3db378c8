/*
 * Holds one link string, returned unchanged and null if never set.
 */
package com.lanroren.fixingman.model.bean;

/**
 * 物流详情链接
 */
public class UrlBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
