/*
 * Event carrying the id of a paid order, fixed at construction.
 */
package com.lanroren.fixingman.model.event;

/**
 * 支付成功推送
 */

public class PaypalSuccessEvent extends BaseEvent {

    /**
     * Unlike MpayFinishEvent, this event keeps the id in its own field.
     */
    private String order_id;

    public PaypalSuccessEvent(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_id() {
        return order_id;
    }
}
