/*
 * Holds the single alipay string of a payment reply and returns it unchanged.
 */
package com.lanroren.fixingman.model.bean;

/**
 * 支付宝 orderInfo
 */
public class AlipayBean {

    private String alipay;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }
}
