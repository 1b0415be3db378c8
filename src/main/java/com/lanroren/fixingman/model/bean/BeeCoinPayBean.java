/*
 * Carries three integer amounts named beecoin balance, pay and discounts. Each has a plain getter
 * and setter and reads 0 until it is set. No method here relates the three values or checks their
 * ranges.
 */
package com.lanroren.fixingman.model.bean;

public class BeeCoinPayBean {

    private int beecoin_balance;
    private int beecoin_pay;
    private int beecoin_discounts;

    public int getBeecoin_balance() {
        return beecoin_balance;
    }

    public void setBeecoin_balance(int beecoin_balance) {
        this.beecoin_balance = beecoin_balance;
    }

    public int getBeecoin_pay() {
        return beecoin_pay;
    }

    public void setBeecoin_pay(int beecoin_pay) {
        this.beecoin_pay = beecoin_pay;
    }

    public int getBeecoin_discounts() {
        return beecoin_discounts;
    }

    public void setBeecoin_discounts(int beecoin_discounts) {
        this.beecoin_discounts = beecoin_discounts;
    }
}
