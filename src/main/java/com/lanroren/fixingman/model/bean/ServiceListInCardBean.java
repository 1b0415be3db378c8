/*
 * Groups a region_id and a repair_cat_id with a list of ServiceListBean entries, each pairing a
 * repair_service_id with a repair_cat_name. All values are strings and none has a null default.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

public class ServiceListInCardBean {

    private String region_id;
    private String repair_cat_id;
    private List<ServiceListBean> service_list;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRepair_cat_id() {
        return repair_cat_id;
    }

    public void setRepair_cat_id(String repair_cat_id) {
        this.repair_cat_id = repair_cat_id;
    }

    /**
     * Returns the stored list itself rather than a copy, and null if it was never set, so callers
     * must check before iterating.
     */
    public List<ServiceListBean> getService_list() {
        return service_list;
    }

    public void setService_list(List<ServiceListBean> service_list) {
        this.service_list = service_list;
    }

    /**
     * One entry of service_list; both fields are null until set.
     */
    public static class ServiceListBean {

        private String repair_service_id;
        private String repair_cat_name;

        public String getRepair_service_id() {
            return repair_service_id;
        }

        public void setRepair_service_id(String repair_service_id) {
            this.repair_service_id = repair_service_id;
        }

        public String getRepair_cat_name() {
            return repair_cat_name;
        }

        public void setRepair_cat_name(String repair_cat_name) {
            this.repair_cat_name = repair_cat_name;
        }
    }
}
