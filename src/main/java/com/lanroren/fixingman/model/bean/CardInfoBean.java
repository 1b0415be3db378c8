/*
 * Describes a single card. Compared with the card bag entries, it adds region_id and
 * repair_cat_id, and each service entry carries a repair_service_id. All values are Strings held
 * exactly as set, with getters that return null when unset.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

public class CardInfoBean {
    private String user_card_id;
    private String card_name;
    private String expire_time;
    /**
     * Identifier kept alongside region_name. The two are set separately, and nothing here keeps
     * them consistent.
     */
    private String region_id;
    private String region_name;
    private String repair_cat_id;
    /**
     * Services available on this card. Stays null until set.
     */
    private List<ServiceListBean> service_list;


    public String getUser_card_id() {
        return user_card_id;
    }

    public void setUser_card_id(String user_card_id) {
        this.user_card_id = user_card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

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

    public String getRepair_cat_id() {
        return repair_cat_id;
    }

    public void setRepair_cat_id(String repair_cat_id) {
        this.repair_cat_id = repair_cat_id;
    }

    public List<ServiceListBean> getService_list() {
        return service_list;
    }

    public void setService_list(List<ServiceListBean> service_list) {
        this.service_list = service_list;
    }

    /**
     * One service on the card, identified by repair_service_id, with its category name and
     * remaining uses.
     */
    public static class ServiceListBean {

        private String repair_service_id;
        private String repair_cat_name;
        /**
         * A String holding the remaining count, never parsed here.
         */
        private String surplus_times;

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

        public String getSurplus_times() {
            return surplus_times;
        }

        public void setSurplus_times(String surplus_times) {
            this.surplus_times = surplus_times;
        }
    }
}
