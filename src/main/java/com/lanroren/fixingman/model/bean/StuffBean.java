/*
 * Holds one part's detail: a name, a remark, a params string and an image list, all stored and
 * returned as strings.
 */
package com.lanroren.fixingman.model.bean;

/**
 * 常用配件详情; img_list is a JSON array of image paths kept as text.
 */
public class StuffBean {

    private String name;
    private String remark;
    /**
     * params is opaque text that this class does not split or parse.
     */
    private String params;
    /**
     * Has the same text form as img_list in ManagerBean.Manager.
     */
    private String img_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getImg_list() {
        return img_list;
    }

    public void setImg_list(String img_list) {
        this.img_list = img_list;
    }
}
