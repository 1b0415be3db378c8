/*
 * Event reporting the end of a payment flow with its status, result, source and an order id.
 */
package com.lanroren.fixingman.model.event;

/**
 * 澳门通支付结束
 */

public class MpayFinishEvent extends BaseEvent {

    /**
     * "9000" means paid.
     */
    private String resultStatus;
    private String result;
    /**
     * The payWay MPayActivity was started with, such as "recharge" or "order".
     */
    private String source;

    /**
     * The order id is kept in the inherited object field.
     */
    public MpayFinishEvent(String resultStatus, String result, String source, String order_id) {
        this.resultStatus = resultStatus;
        this.result = result;
        this.source = source;
        this.object = order_id;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getSource() {
        return source;
    }

    public String getObject() {
        // Casts the inherited field back to String. The constructor stores a String or null there,
        // so the cast holds unless object is reassigned after construction.
        return (String) object;
    }
}
