/*
 * Holds the shop's order-confirmation data as plain get/set beans: an order has a consignee and a
 * list of per-supplier groups. Each group carries its goods lines, its coupons, a goods sum,
 * postage and a locally set bonus, and getfinalSum combines those three into what that supplier is
 * paid. No method validates or copies its input: lists passed to the setters are stored as given
 * and the getters hand back the stored references. A caller changing a returned list therefore
 * changes the bean, except in the null case of getGoods_info.
 */
package com.lanroren.fixingman.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城确认订单; getGoods_info never returns null.
 */
public class OrderBean {

    /**
     * One entry per supplier; it stays null until set, and only this class's getter hides that.
     */
    private List<GoodsInfoBeanX> goods_info;
    private ConsigneeInfoBean consignee_info;

    public List<GoodsInfoBeanX> getGoods_info() {
        // When the field is null, each call builds a fresh empty list that is not stored, so
        // adding to it leaves the bean unchanged; a non-null field is returned as is.
        return goods_info == null ? new ArrayList<>() : goods_info;
    }

    public void setGoods_info(List<GoodsInfoBeanX> goods_info) {
        this.goods_info = goods_info;
    }

    public ConsigneeInfoBean getConsignee_info() {
        return consignee_info;
    }

    public void setConsignee_info(ConsigneeInfoBean consignee_info) {
        this.consignee_info = consignee_info;
    }

    /**
     * The delivery address of the order; city_id has a getter but no setter, so it can be read
     * through this class but not changed.
     */
    public static class ConsigneeInfoBean {

        private String address_id;
        private String user_name;
        private String mobile;
        private String address;
        private String city_id;

        public String getCity_id() {
            return city_id;
        }

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * The goods of one supplier.
     */
    public static class GoodsInfoBeanX {

        /**
         * Unlike the outer getGoods_info, the getter for this list returns null when it is unset.
         */
        private List<GoodsInfoBean> goods_info;
        private List<Coupon> coupon_list;
        private String supplier_name;
        /**
         * Goods total before postage and coupon, as a float; getfinalSum starts from it.
         */
        private float sum;
        private float postage;
        /**
         * count and rec_ids stay text; nothing in this class parses them.
         */
        private String count;
        private String rec_ids;
        /**
         * Coupon amount taken off, set locally from the first coupon.
         */
        private int bonus;

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<GoodsInfoBean> goods_info) {
            this.goods_info = goods_info;
        }

        public List<Coupon> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<Coupon> coupon_list) {
            this.coupon_list = coupon_list;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public float getSum() {
            return sum;
        }

        public void setSum(float sum) {
            this.sum = sum;
        }

        public float getPostage() {
            return postage;
        }

        public void setPostage(float postage) {
            this.postage = postage;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getRec_ids() {
            return rec_ids;
        }

        public void setRec_ids(String rec_ids) {
            this.rec_ids = rec_ids;
        }

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        /**
         * Amount to pay for this supplier: goods plus postage, less the coupon.
         */
        public float getfinalSum() {
            // The int bonus is widened to float before the subtraction, for example sum 70,
            // postage 8 and bonus 10 give 68. No floor is applied, so sum 5, postage 0 and bonus
            // 10 give -5.
            return sum + postage - bonus;
        }

        /**
         * amount is whole-number text; MallOrderFragment parses it with Integer.parseInt.
         */
        public static class Coupon {

            /**
             * Kept as text and never compared or parsed here.
             */
            private String coupon_id;
            private String amount;
            /**
             * Local pick state, not sent by the server.
             */
            private boolean select;

            public String getCoupon_id() {
                return coupon_id;
            }

            public void setCoupon_id(String coupon_id) {
                this.coupon_id = coupon_id;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            /**
             * A plain boolean, false until setSelect is called.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * One goods line as shown on the confirmation page; number and goods_price stay text, so
         * any arithmetic on them happens in the code that reads this bean.
         */
        public static class GoodsInfoBean {

            private String region_id;
            private String number;
            private String goods_name;
            private String goods_price;
            private String goods_attr;
            private String goods_thumb;

            public String getRegion_id() {
                return region_id;
            }

            public void setRegion_id(String region_id) {
                this.region_id = region_id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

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

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }
        }
    }
}
