/*
 * Holds the shopping cart, grouped by supplier. The list holds one Goods per supplier, and each
 * Goods holds its items as GoodsInfoBean. The top getList may return null, while each supplier's
 * item list never does.
 */
package com.lanroren.fixingman.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class CarBean {

    /**
     * Returned raw, so it is null when the reply has no list.
     */
    private List<Goods> list;

    public List<Goods> getList() {
        return list;
    }

    public void setList(List<Goods> list) {
        this.list = list;
    }

    /**
     * One supplier with its goods. getGoods_info never returns null.
     */
    public static class Goods {

        private String supplier_id;
        private String supplier_name;
        private List<GoodsInfoBean> goods_info;

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        /**
         * When the field is null a new empty list is returned on each call and never stored, so
         * items added to it are lost; use setGoods_info to keep a list.
         */
        public List<GoodsInfoBean> getGoods_info() {
            return goods_info == null ? new ArrayList<>() : goods_info;
        }

        public void setGoods_info(List<GoodsInfoBean> goods_info) {
            this.goods_info = goods_info;
        }

        /**
         * One cart line. The amount is an int, while price and stock limit are strings, so any
         * math or comparison must parse them first.
         */
        public static class GoodsInfoBean {

            /**
             * An int that reads as 0 when the key is missing.
             */
            private int goods_number;
            /**
             * Kept as sent, with no currency or rounding rule applied here.
             */
            private String shop_price;
            private String rec_id;
            private String goods_id;
            /**
             * A string, so comparing it with goods_number needs a parse, and a missing or
             * non-numeric value must be handled by the caller.
             */
            private String max_count;
            private String region_id;
            private String goods_name;
            private String goods_thumb;

            public int getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(int goods_number) {
                this.goods_number = goods_number;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getMax_count() {
                return max_count;
            }

            public void setMax_count(String max_count) {
                this.max_count = max_count;
            }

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

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }
        }
    }
}
