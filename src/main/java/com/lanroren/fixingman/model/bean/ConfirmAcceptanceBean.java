/*
 * Holds coupon_money as a String exactly as set. It is never parsed, and it stays null until set.
 */
package com.lanroren.fixingman.model.bean;

public class ConfirmAcceptanceBean {
    private String coupon_money;

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }
}
