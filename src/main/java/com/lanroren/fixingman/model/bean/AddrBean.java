/*
 * Model for one level of region choices, each given as an id and a display name.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 省市区选择 (getRegionList)
 */
public class AddrBean {

    /**
     * Stays null until it is set; no empty default list is created.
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
         * Kept as text, in the same form as AppGlobals.region_id and FixingManApp.MACAO_REGION_ID.
         */
        private String region_id;
        private String region_name;

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }
    }
}
