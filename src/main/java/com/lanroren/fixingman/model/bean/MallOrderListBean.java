/*
 * Holds a page of mall orders. Each MallOrder carries summary fields (supplier, amount, goods
 * count and status flags) plus a list of GoodsListBean lines for display. The outer getList
 * returns null when unset, while MallOrder.getGoods_list substitutes an empty list. All other
 * getters return their fields as set.
 */
package com.lanroren.fixingman.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单列表
 */
public class MallOrderListBean {

    /**
     * getList has no null guard, so a response without a list gives null and callers must check it
     * before iterating.
     */
    private List<MallOrder> list;

    public List<MallOrder> getList() {
        return list;
    }

    public void setList(List<MallOrder> list) {
        this.list = list;
    }

    /**
     * getGoods_list never returns null.
     */
    public static class MallOrder {

        private String region_id;
        private String supplier_name;
        private String order_amount;
        /**
         * count is a String kept apart from goods_list, so it can differ from goods_list.size();
         * nothing here keeps the two in step.
         */
        private String count;
        private List<GoodsListBean> goods_list;
        private String order_id;
        /**
         * These are primitive ints, so an order with no status or remind flag reads as 0.
         */
        private int order_status;
        private int remind_status;

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<GoodsListBean> getGoods_list() {
            // Returns a new empty list on each call when the field is unset and never stores it,
            // so adding to it changes nothing; store lines with setGoods_list.
            return goods_list == null ? new ArrayList<>() : goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getRemind_status() {
            return remind_status;
        }

        public void setRemind_status(int remind_status) {
            this.remind_status = remind_status;
        }

        /**
         * This goods line is lighter than MallOrderDetail.GoodsListBean: it has no rec_id, star,
         * comment or back_id, so the two types are not interchangeable.
         */
        public static class GoodsListBean {

            private String goods_name;
            private String goods_price;
            private String goods_attr;
            private String goods_number;
            private String goods_thumb;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_attr() {
                return goods_attr;
            }

            public void setGoods_attr(String goods_attr) {
                this.goods_attr = goods_attr;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }
        }
    }
}
