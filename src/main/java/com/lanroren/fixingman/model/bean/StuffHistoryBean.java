/*
 * Wraps a list of History entries, each holding an int repair_method plus finish_time and cat_name
 * as strings.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 接单历史
 */
public class StuffHistoryBean {

    /**
     * Null until set; getList hands back this same list, so check for null before looping.
     */
    private List<History> list;

    public List<History> getList() {
        return list;
    }

    public void setList(List<History> list) {
        this.list = list;
    }

    public static class History {
        /**
         * A primitive int, so an entry without a value reads as 0 rather than null, unlike the two
         * string fields.
         */
        private int repair_method;
        private String finish_time;
        private String cat_name;

        public int getRepair_method() {
            return repair_method;
        }

        public void setRepair_method(int repair_method) {
            this.repair_method = repair_method;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }

}
