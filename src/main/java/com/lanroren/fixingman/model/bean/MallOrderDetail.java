/*
 * Holds one mall order's detail: the order header (ids, supplier, consignee address, money
 * amounts, order and remind status) and its goods lines in GoodsListBean. Amounts are Strings and
 * statuses are ints, and all are returned exactly as set, with no defaults or checks. Each goods
 * line also has its own status and back_id, apart from the order-level status.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 商城订单详情
 */
public class MallOrderDetail {

    /**
     * goods_list has no null guard here, unlike MallOrderListBean.MallOrder.getGoods_list, so a
     * detail with no goods lines returns null.
     */
    private List<GoodsListBean> goods_list;
    private String region_id;
    private String order_sn;
    private String supplier_name;
    private String consignee;
    private String address;
    private String mobile;
    /**
     * postage, bonus, goods_amount and order_amount are Strings. No relation among them, such as
     * goods_amount plus postage minus bonus, is computed or checked here, so a caller showing
     * totals must parse and combine them itself.
     */
    private String postage;
    private String bonus;
    private String goods_amount;
    private String order_amount;
    /**
     * order_status and remind_status are primitives, so an absent value reads as 0.
     */
    private int order_status;
    private String order_id;
    private int remind_status;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getRemind_status() {
        return remind_status;
    }

    public void setRemind_status(int remind_status) {
        this.remind_status = remind_status;
    }

    /**
     * star and comment_content are also filled in locally by FragComment.
     */
    public static class GoodsListBean {

        private String rec_id;
        private String goods_thumb;
        /**
         * star defaults to 0 before any rating is set, and setStar enforces no range, so any int
         * is accepted.
         */
        private int star;
        private String comment_content;
        private String goods_number;
        private String goods_name;
        private String goods_price;
        private String goods_attr;
        /**
         * This line-level status and back_id are separate from the order-level order_status, and
         * both are stored as given.
         */
        private int status;
        private String back_id;

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBack_id() {
            return back_id;
        }

        public void setBack_id(String back_id) {
            this.back_id = back_id;
        }
    }
}
