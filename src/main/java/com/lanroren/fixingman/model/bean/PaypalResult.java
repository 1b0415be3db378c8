/*
 * Holds a single PayPal link string, returned exactly as set and null when absent.
 */
package com.lanroren.fixingman.model.bean;

/**
 * PayPal 支付链接
 */
public class PaypalResult {

    private String paypal;

    public String getPaypal() {
        return paypal;
    }

    public void setPaypal(String paypal) {
        this.paypal = paypal;
    }
}
