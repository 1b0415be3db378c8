/*
 * Holds the list of path strings for uploaded images, null when unset.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 上传图片后的路径
 */
public class UploadImageBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
