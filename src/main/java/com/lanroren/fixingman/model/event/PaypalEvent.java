/*
 * Holds a PayPal payment request: formType names the source screen and order_id the order. Its
 * FROM_ codes differ from WxPayEvent's, where 0x02 means the mall order.
 */
package com.lanroren.fixingman.model.event;

/**
 * PayPal支付
 */

public class PaypalEvent extends BaseEvent {


    public static final int FROM_MALL_ORDER = 0x01;
    public static final int FROM_REPAIR_DETAIL = 0x02;
    /**
     * The default 2 is always replaced, since both constructors take formType; order_id stays
     * empty after the one-argument constructor.
     */
    private int formType = 2;
    private String order_id = "";


    public PaypalEvent(int formType) {
        this.formType = formType;
    }

    public PaypalEvent(int formType, String order_id) {
        this.formType = formType;
        this.order_id = order_id;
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
