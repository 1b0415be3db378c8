/*
 * Holds the category picked on the quick repair page as an id and its joined names.
 */
package com.lanroren.fixingman.model.bean;

/**
 * 快速维修页面 js 回传 (fastjson)
 */
public class EasyRepairBean {

    private String cat_id;
    /**
     * Plural like cat_names in CatSearchBean, so it holds the joined path names.
     */
    private String cat_names;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_names() {
        return cat_names;
    }

    public void setCat_names(String cat_names) {
        this.cat_names = cat_names;
    }
}
