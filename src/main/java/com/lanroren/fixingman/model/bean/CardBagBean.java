/*
 * Holds a list of cards, each described by id, name, expiry, region and service count, with a
 * nested list of per-service entries. Every scalar value is kept as a String exactly as set, and
 * no getter substitutes defaults for null. The toString methods nest, so printing the outer object
 * prints every card and, inside each card, every service entry.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

public class CardBagBean {

    /**
     * Stays null until set, and getList returns it unchanged.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Relies on List.toString, which calls ListBean.toString for each card.
     */
    @Override
    public String toString() {
        return "CardBagBean{" +
                "list=" + list +
                '}';
    }

    /**
     * One card entry.
     */
    public static class ListBean {

        private String user_card_id;
        private String card_name;
        private String expire_time;
        private String region_name;
        /**
         * Held as a String, not a number, and never parsed here.
         */
        private String service_counts;
        /**
         * The services belonging to this card, each with a name and a remaining count.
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

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getService_counts() {
            return service_counts;
        }

        public void setService_counts(String service_counts) {
            this.service_counts = service_counts;
        }

        public List<ServiceListBean> getService_list() {
            return service_list;
        }

        public void setService_list(List<ServiceListBean> service_list) {
            this.service_list = service_list;
        }

        /**
         * String fields are wrapped in single quotes. A null field prints as null inside quotes,
         * and the service list prints through ServiceListBean.toString.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "user_card_id='" + user_card_id + '\'' +
                    ", card_name='" + card_name + '\'' +
                    ", expire_time='" + expire_time + '\'' +
                    ", region_name='" + region_name + '\'' +
                    ", service_counts='" + service_counts + '\'' +
                    ", service_list=" + service_list +
                    '}';
        }

        /**
         * One service on a card: the repair category name and the remaining uses, both as Strings.
         */
        public static class ServiceListBean {

            private String repair_cat_name;
            /**
             * Kept as a String and never converted to a number here.
             */
            private String surplus_times;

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

            /**
             * Uses the same quoted format as ListBean.toString, so nested output stays consistent.
             */
            @Override
            public String toString() {
                return "ServiceListBean{" +
                        "repair_cat_name='" + repair_cat_name + '\'' +
                        ", surplus_times='" + surplus_times + '\'' +
                        '}';
            }
        }
    }
}
