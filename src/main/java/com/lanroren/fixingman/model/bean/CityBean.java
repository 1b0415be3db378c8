/*
 * Holds the list of open cities, each a region id and a display name.
 */
package com.lanroren.fixingman.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通城市; getList never returns null.
 */
public class CityBean {

    /**
     * getList stands in an empty list when this is null, so callers can loop without a null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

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
