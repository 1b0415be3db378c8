/*
 * Holds a single discounts value as a String. It stays null until set and is never parsed.
 */
package com.lanroren.fixingman.model.bean;

public class DiscountsBean {
    private String discounts;

    public String getDiscounts() {
        return discounts;
    }

    public void setDiscounts(String discounts) {
        this.discounts = discounts;
    }
}
