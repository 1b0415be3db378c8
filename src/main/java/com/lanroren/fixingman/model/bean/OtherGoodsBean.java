/*
 * Lists the same product as other shops offer it, each entry giving a distance, shop name, price
 * and goods id as strings.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 其他商家的同款商品
 */
public class OtherGoodsBean {

    /**
     * Null until set, because getList applies no default.
     */
    private List<Good> list;

    public List<Good> getList() {
        return list;
    }

    public void setList(List<Good> list) {
        this.list = list;
    }

    public static class Good {

        /**
         * Text, so sorting by distance needs a numeric parse first.
         */
        private String distance;
        private String shop_name;
        /**
         * The price is also text, and nothing checks it for a numeric format.
         */
        private String shop_price;
        private String goods_id;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }
}
