/*
 * Inflates the consumption-detail layout vertically into itself and copies the stored strings to
 * its text views only when updateUI() runs, so the setters alone leave the screen unchanged.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanroren.fixingman.R;

/**
 * 消费明细: type, coins, number (its label can be changed) and time; the setters keep the values and
 * updateUI() shows them.
 */
public class ServerDetailView extends LinearLayout {

    private String type, money, sn, time, snTop;

    public ServerDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_server_detail, this, true);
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

    public void setSnTop(String snTop) {
        this.snTop = snTop;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void updateUI() {
        ((TextView) findViewById(R.id.txt_title)).setText(type);
        ((TextView) findViewById(R.id.txt_money)).setText(money);
        // A null snTop keeps whatever label the layout or an earlier call put in tv_serial, so
        // only a non-null value replaces it; the other fields are written even when null, which
        // empties their views.
        if (snTop != null) ((TextView) findViewById(R.id.tv_serial)).setText(snTop);
        ((TextView) findViewById(R.id.txt_sn)).setText(sn);
        ((TextView) findViewById(R.id.txt_time)).setText(time);
    }
}
