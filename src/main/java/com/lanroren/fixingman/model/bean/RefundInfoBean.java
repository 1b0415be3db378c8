/*
 * Holds one refund record plus a nested GoodsInfoBean for the refunded item. Getters and setters
 * are plain and apply no defaults, so any field that was never set reads as null. Money, amount,
 * times and both status values are kept as text, which leaves parsing and comparison to callers.
 */
package com.lanroren.fixingman.model.bean;

public class RefundInfoBean {

    private String region_id;
    /**
     * Stored as text, so callers must parse it before doing arithmetic; a null or malformed value
     * fails there rather than here.
     */
    private String refund_money;
    private String add_time;
    /**
     * status_back and status_refund are independent strings; compare them with equals, not ==.
     */
    private String status_back;
    private String status_refund;
    private String status_time;
    private String amount;
    /**
     * The getter returns the same nested object that was set, so edits made through it change this
     * record; it is null when absent.
     */
    private GoodsInfoBean goods_info;
    private String reason;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getStatus_back() {
        return status_back;
    }

    public void setStatus_back(String status_back) {
        this.status_back = status_back;
    }

    public String getStatus_refund() {
        return status_refund;
    }

    public void setStatus_refund(String status_refund) {
        this.status_refund = status_refund;
    }

    public String getStatus_time() {
        return status_time;
    }

    public void setStatus_time(String status_time) {
        this.status_time = status_time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
    /**
     * Describes the goods in a refund. goods_number is text even though it reads as a count, and
     * every field is null until set.
     */
    public static class GoodsInfoBean {

        private String goods_name;
        private String goods_attr;
        private String goods_number;
        private String goods_thumb;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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
