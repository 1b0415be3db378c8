/*
 * Holds a mixed set of ids, user details and counters. Every String getter returns "" instead of
 * null, so callers can use the values without null checks, while int getters return the raw value,
 * 0 by default. Setters for the String fields and number return this, so several can be chained in
 * one expression. The two flag setters return void.
 */
package com.lanroren.fixingman.model.bean;

public class CommonBean {

    String rec_id;
    String user_id;
    String headimg;
    String user_name;
    String order_id;
    int number;
    /**
     * A plain int flag with no range check, set through a non-chaining setter.
     */
    int hasUnread;
    int hasNewCoupon;

    public int getHasNewCoupon() {
        return hasNewCoupon;
    }

    public void setHasNewCoupon(int hasNewCoupon) {
        this.hasNewCoupon = hasNewCoupon;
    }

    public int getHasUnread() {
        return hasUnread;
    }

    public void setHasUnread(int hasUnread) {
        this.hasUnread = hasUnread;
    }

    /**
     * Returns "" for null, so an unset id and an empty id look the same to callers.
     */
    public String getUser_id() {
        if (user_id == null) return "";
        else
            return user_id;
    }

    /**
     * Returns this to allow chaining. Example: new CommonBean().setUser_id("7").setNumber(2).
     */
    public CommonBean setUser_id(String user_id) {
        this.user_id = user_id;
        return this;
    }

    public String getOrder_id() {
        if (order_id == null) return "";
        else
            return order_id;
    }

    public CommonBean setOrder_id(String order_id) {
        this.order_id = order_id;
        return this;
    }

    public String getHeadimg() {
        if (headimg == null) return "";
        else return headimg;
    }

    public CommonBean setHeadimg(String headimg) {
        this.headimg = headimg;
        return this;
    }

    public String getUser_name() {
        if (user_name == null) return "";
        else return user_name;
    }

    public CommonBean setUser_name(String user_name) {
        this.user_name = user_name;
        return this;
    }

    public String getRec_id() {
        if (rec_id == null) return "";
        else
            return rec_id;
    }

    public CommonBean setRec_id(String rec_id) {
        this.rec_id = rec_id;
        return this;
    }

    public int getNumber() {
        return number;
    }

    public CommonBean setNumber(int number) {
        this.number = number;
        return this;
    }

    /**
     * Prints the raw fields, so unset Strings appear as null here even though their getters return
     * "".
     */
    @Override
    public String toString() {
        return "CommonBean{" +
                "rec_id='" + rec_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", headimg='" + headimg + '\'' +
                ", user_name='" + user_name + '\'' +
                ", order_id='" + order_id + '\'' +
                ", number=" + number +
                ", hasUnread=" + hasUnread +
                ", hasNewCoupon=" + hasNewCoupon +
                '}';
    }
}
