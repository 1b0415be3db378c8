/*
 * Carries an Alipay payment request and the screen it came from; formType defaults to 1,
 * FROM_ORDER_DETAIL.
 */
package com.lanroren.fixingman.model.event;

/**
 * 支付宝支付
 */

public class AlipayEvent extends BaseEvent {


    public static final int FROM_ORDER_DETAIL = 0x01;
    public static final int FROM_MALL_ORDER = 0x02;
    public int formType = 1;

    public AlipayEvent() {

    }
    public AlipayEvent(int formType) {
        this.formType = formType;
    }
}
