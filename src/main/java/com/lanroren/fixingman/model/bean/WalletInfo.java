/*
 * Describes one coin record: an int source code plus coin amount, order serial, time, money,
 * payment method and card name, all text except from.
 */
package com.lanroren.fixingman.model.bean;

/**
 * 蜂币明细; from tells recharge, repair, card and the other sources apart.
 */
public class WalletInfo {

    /**
     * An int, so a missing from reads as 0, and the class holds no mapping from codes to names.
     */
    private int from;
    /**
     * beecoin and money are separate text fields, and nothing here converts between them.
     */
    private String beecoin;
    private String order_sn;
    private String time;
    private String money;
    private String payment;
    private String card_name;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getBeecoin() {
        return beecoin;
    }

    public void setBeecoin(String beecoin) {
        this.beecoin = beecoin;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }
}
