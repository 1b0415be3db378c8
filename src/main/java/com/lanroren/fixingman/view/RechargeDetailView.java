/*
 * Inflates the recharge-detail layout into itself as a vertical list. A value given to a setter
 * reaches the screen only at the next updateUI(), so a caller that changes one field later must
 * call updateUI() again.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanroren.fixingman.R;

/**
 * 充值明细: type, coins, number, time, money paid and how; the setters keep the values and
 * updateUI() shows them.
 */
public class RechargeDetailView extends LinearLayout {

    /**
     * A field that is never set stays null and shows as empty text once updateUI() runs.
     */
    private String type, money, sn, time, rechargeMoney, payWay;

    public RechargeDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_recharge_detail, this, true);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    /**
     * Each call rewrites all six views from the current fields; rechargeMoney goes to tv_amount
     * and payWay to tv_pay_type.
     */
    public void updateUI() {
        ((TextView) findViewById(R.id.txt_title)).setText(type);
        ((TextView) findViewById(R.id.txt_money)).setText(money);
        ((TextView) findViewById(R.id.txt_sn)).setText(sn);
        ((TextView) findViewById(R.id.txt_time)).setText(time);
        ((TextView) findViewById(R.id.tv_amount)).setText(rechargeMoney);
        ((TextView) findViewById(R.id.tv_pay_type)).setText(payWay);
    }
}
