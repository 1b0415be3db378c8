/*
 * Carries the result of placing a mall order for Alipay: a list of order ids and one alipay
 * string. Both are returned as set, with no null guard.
 */
package com.lanroren.fixingman.model.bean;

import java.util.List;

/**
 * 商城下单 支付宝 orderInfo
 */
public class MallAlipayBean {

    private List<String> order_id;
    private String alipay;

    public List<String> getOrder_id() {
        return order_id;
    }

    public void setOrder_id(List<String> order_id) {
        this.order_id = order_id;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }
}
