/*
 * Holds category search hits, each with its own name and the joined names of its path.
 */
package com.lanroren.fixingman.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修分类搜索; getList never returns null.
 */
public class CatSearchBean {

    /**
     * getList makes a new empty list on each call when this is null and does not store it.
     */
    private List<CatSearch> list;

    public List<CatSearch> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<CatSearch> list) {
        this.list = list;
    }

    public static class CatSearch {

        private String cat_id;
        private String cat_name;
        /**
         * The joined path names, unlike cat_name, which is only the hit's own name.
         */
        private String cat_names;
        private String cat_img;

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getCat_names() {
            return cat_names;
        }

        public void setCat_names(String cat_names) {
            this.cat_names = cat_names;
        }

        public String getCat_img() {
            return cat_img;
        }

        public void setCat_img(String cat_img) {
            this.cat_img = cat_img;
        }
    }
}
