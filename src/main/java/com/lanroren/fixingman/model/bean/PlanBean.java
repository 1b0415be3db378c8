/*
 * Wraps a list of plan entries, each carrying only a category name.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 维修方案
 */
public class PlanBean {

    /**
     * Null until set, because there is no empty-list default here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The only value each entry holds, kept as text.
         */
        private String cat_name;

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }
}
