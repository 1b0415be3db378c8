/*
 * Holds a WeChat Pay request: formType picks the source screen from three FROM_ codes, and
 * order_id names the order.
 */
package com.lanroren.fixingman.model.event;

/**
 * 微信支付
 */

public class WxPayEvent extends BaseEvent {

    public static final int FROM_ORDER_DETAIL = 0x01;
    public static final int FROM_MALL_ORDER = 0x02;
    public static final int FROM_REPAIR_DETAIL = 0x03;
    /**
     * Stays 1, FROM_ORDER_DETAIL, when the no-argument constructor is used.
     */
    private int formType = 1;
    /**
     * Public as well as behind accessors; it holds the string 0 until set, because neither
     * constructor assigns it.
     */
    public String order_id = "0";

    public WxPayEvent() {

    }

    public WxPayEvent(int formType) {
        this.formType = formType;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getFormType() {
        return formType;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }
}
