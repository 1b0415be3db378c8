/*
 * Shows an order's serial number and up to six time lines. init inflates order_detail_orderserial,
 * binds the views with ButterKnife and hides all six time views. Each setTimeN or setSn then
 * stores its string, writes it to its TextView and makes that view visible, so only the lines a
 * caller sets appear. The stored values are not read back anywhere here.
 */
package com.lanroren.fixingman.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanroren.fixingman.R;

public class OrderSerialView extends LinearLayout {
    ImageView imgSerialNext;
    LinearLayout llSerialHide;
    LinearLayout llContent;
    TextView txtSn;
    TextView txtTime1;
    TextView txtTime2;
    TextView txtTime3;
    TextView txtTime4;
    TextView txtTime5;
    TextView txtTime6;
    String time1;
    String time2;
    String time3;
    String time4;
    String time5;
    String time6;
    String sn;

    public OrderSerialView(Context context) {
        super(context);
        init();
    }

    void init() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.order_detail_orderserial, this);
        ButterKnife.bind(view);
        // Must run after binding, because the txtTime fields stay null until ButterKnife.bind
        // returns; txtSn is not hidden here.
        viewGone();
    }

    public void viewGone() {
        txtTime1.setVisibility(GONE);
        txtTime2.setVisibility(GONE);
        txtTime3.setVisibility(GONE);
        txtTime4.setVisibility(GONE);
        txtTime5.setVisibility(GONE);
        txtTime6.setVisibility(GONE);
    }

    /**
     * Views inflated from XML use this constructor. It is the only one here that registers the
     * header llSerialHide and the content llContent with ExpandHelper, with imgSerialNext as the
     * arrow and visible set to true.
     */
    public OrderSerialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        ExpandHelper.getInstance()
                .register(llSerialHide, llContent)
                .setImg(imgSerialNext)
                .setVisible(true);
    }

    public OrderSerialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * May be called more than once: a later call replaces the text, and the view is made visible
     * even for an empty string.
     */
    public void setTime1(String time1) {
        txtTime1.setVisibility(VISIBLE);
        txtTime1.setText(time1);
        this.time1 = time1;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
        txtTime2.setVisibility(VISIBLE);
        txtTime2.setText(time2);

    }

    public void setTime3(String time3) {
        this.time3 = time3;
        txtTime3.setText(time3);
        txtTime3.setVisibility(VISIBLE);
    }


    public void setSn(String sn) {
        this.sn = sn;
        txtSn.setText(sn);
        txtSn.setVisibility(VISIBLE);
    }

    public void setTime4(String time4) {
        this.time4 = time4;
        txtTime4.setText(time4);
        txtTime4.setVisibility(VISIBLE);
    }

    public void setTime5(String time5) {
        this.time5 = time5;
        txtTime5.setText(time5);
        txtTime5.setVisibility(VISIBLE);
    }

    public void setTime6(String time6) {
        this.time6 = time6;
        txtTime6.setText(time6);
        txtTime6.setVisibility(VISIBLE);
    }


}
