/*
 * Holds a service fee, a second price and a start and end hour.
 */
package com.lanroren.fixingman.model.bean;

/**
 * 上门服务费和服务时段; start_time and end_time are hours of the day.
 */
public class TimeBean {

    private double price;
    /**
     * Whole hours as ints, for example 9 and 18 for a nine-to-six window; nothing checks that
     * start comes before end.
     */
    private int start_time;
    private int end_time;
    /**
     * A double like price; neither getter combines the two prices.
     */
    private double other_price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public double getOther_price() {
        return other_price;
    }

    public void setOther_price(double other_price) {
        this.other_price = other_price;
    }
}
