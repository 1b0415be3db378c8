/*
 * Holds the mall coupon list; getList returns the raw field, so it is null when the reply has no
 * list.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 商城优惠券
 */
public class CouponBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One coupon. The amount, the expiry and the region are strings as sent, and nothing here
     * parses or compares them.
     */
    public static class ListBean {

        private String region_id;
        /**
         * Not parsed here, so comparing it with the current time needs the caller's own parsing.
         */
        private String expire_time;
        /**
         * Kept as text, so any sum or comparison must parse it first.
         */
        private String money;
        private String describe;
        private String coupon_name;

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }
    }
}
