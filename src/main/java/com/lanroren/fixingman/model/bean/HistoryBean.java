/*
 * Holds the after-sales progress records for mall orders. HistoryBean wraps a list of History
 * entries, and each entry describes one step with its status, time, shipping address, return type,
 * payment, refund amount and notes. getList and three History getters replace null with an empty
 * value, so callers can loop and compare directly. The remaining getters return their fields
 * unchanged, null included.
 */
package com.lanroren.fixingman.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城售后进度; getList never returns null.
 */
public class HistoryBean {

    private List<History> list;

    public List<History> getList() {
        // Returns a new empty list when the field is unset and never stores it, so items added to
        // that list are lost; set the list through setList.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<History> list) {
        this.list = list;
    }

    /**
     * region_id, back_type and payment map null to "", since FragMallHistory compares them
     * without a null check.
     */
    public static class History {

        private String region_id;
        /**
         * status is a primitive int, so a record with no status reads as 0, and a caller can't
         * tell that apart from a real 0.
         */
        private int status;
        /**
         * time is stored as received, with no format enforced.
         */
        private String time;
        private String consignee;
        private String address;
        private String mobile;
        private String zipcode;
        private String back_type;
        private String payment;
        /**
         * refund_money is text, not a number, so a caller must parse it and handle null.
         */
        private String refund_money;
        private String code;
        private String reason;
        private String shipping_name;
        private String invoice;
        private String message;

        public String getRegion_id() {
            // Because null maps to "", an unset region_id and an empty one look the same: both
            // equal "".
            return region_id == null ? "" : region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public String getBack_type() {
            return back_type == null ? "" : back_type;
        }

        public void setBack_type(String back_type) {
            this.back_type = back_type;
        }

        public String getPayment() {
            return payment == null ? "" : payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
