/*
 * Holds a page of goods for the mall list. getList returns the raw field, which may be null.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 商品列表
 */
public class GoodListBean {

    private List<Good> list;

    public List<Good> getList() {
        return list;
    }

    public void setList(List<Good> list) {
        this.list = list;
    }

    /**
     * One goods entry. Every price and the stock count are strings as sent, so any sum, comparison
     * or stock test must parse them first and handle a missing value.
     */
    public static class Good {

        private String region_id;
        private String goods_name;
        /**
         * Kept beside market_price and min_price, all three as text with no rounding applied here.
         */
        private String shop_price;
        private String market_price;
        private String goods_thumb;
        private String goods_id;
        private String min_price;
        /**
         * A string, unlike goods_number in the cart, so it can't be compared as a number without a
         * parse.
         */
        private String store_count;

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getStore_count() {
            return store_count;
        }

        public void setStore_count(String store_count) {
            this.store_count = store_count;
        }
    }
}
