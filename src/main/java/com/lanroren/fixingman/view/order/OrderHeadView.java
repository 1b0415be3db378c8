/*
 * A LinearLayout header for an order that shows option, step and category details plus a contact
 * name, a phone number with country code, and an address. init hides three optional rows; setTime
 * and setRepiarTime show the appointment row, and setPresetFixTime shows the preset-fix row. The
 * other setters only stage values in fields. updateUI copies every staged value into the views in
 * one pass, so it should run after all setters.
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

public class OrderHeadView extends LinearLayout {
    ImageView imgOption;
    TextView txtOption;
    TextView txtOptionStr;
    ImageView imgStep;
    TextView txtCatName;
    TextView tvInfoName;
    TextView tvMobile;
    TextView tvNationode;
    LinearLayout llName;
    TextView tvInfoAddress;
    LinearLayout llInfo;
    TextView txtAppointmentTime;
    TextView txtFixMode;
    TextView txtPresetRepairTime;
    LinearLayout llAppointment;
    LinearLayout llRepairtime;
    LinearLayout llPresetFix;

    String name;
    String phone;
    String nationCode;
    String address;
    String optionName;
    String optionDescribe;
    String catName;
    String remarks;
    /**
     * These two are drawable resource ids handed straight to setImageResource, not indexes.
     */
    int stepId;
    int optionId;
    String time;
    String presetFixTime;

    TextView txtMaterialType;

    public OrderHeadView(Context context) {
        super(context);
        init();
    }


    void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_order_head, this);
        ButterKnife.bind(view);
        // These rows stay gone unless a time setter later shows them; updateUI never changes
        // visibility.
        llAppointment.setVisibility(GONE);
        llRepairtime.setVisibility(GONE);
        llPresetFix.setVisibility(GONE);
    }

    public OrderHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrderHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public OrderHeadView setName(String name) {
        this.name = name;
        return this;
    }

    public OrderHeadView setPhone(String phone) {
        this.phone = phone;
        return this;
    }


    public OrderHeadView setNationCode(String nationCode) {
        this.nationCode = nationCode;
        return this;
    }

    public OrderHeadView setAddress(String address) {
        this.address = address;
        return this;
    }

    public OrderHeadView setOptionName(String optionName) {
        this.optionName = optionName;
        return this;
    }

    public OrderHeadView setOptionDescribe(String optionDescribe) {
        this.optionDescribe = optionDescribe;
        return this;
    }

    public OrderHeadView setCatName(String catName) {
        this.catName = catName;
        return this;
    }

    public OrderHeadView setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public OrderHeadView setStepId(int stepId) {
        this.stepId = stepId;
        return this;
    }

    public OrderHeadView setOptionId(int optionId) {
        this.optionId = optionId;
        return this;
    }

    public void updateUI() {
        txtOption.setText(optionName);
        txtOptionStr.setText(optionDescribe);
        // Draws whichever resources the caller staged with setStepId and setOptionId.
        imgStep.setImageResource(stepId);
        imgOption.setImageResource(optionId);
        txtCatName.setText(catName);
        tvInfoName.setText(name);
        tvMobile.setText(phone);
        // The country code is shown with a leading plus sign, so "44" displays as "+44".
        tvNationode.setText("+" + nationCode);
        tvInfoAddress.setText(address);
        // Both setTime and setRepiarTime store into time, so whichever ran last is shown here.
        txtAppointmentTime.setText(time);
        // The hour string resource is appended to the staged value, for example "2" followed by
        // that string. The text is set even when its row is hidden.
        txtPresetRepairTime.setText(presetFixTime + getResources().getString(R.string.hour));
    }

    /**
     * Shows the appointment row at once but, like the other setters, needs updateUI to put the
     * text in.
     */
    public void setTime(String time) {
        llAppointment.setVisibility(VISIBLE);
        this.time = time;
    }

    /**
     * Writes the same time field and shows the same appointment row as setTime.
     */
    public void setRepiarTime(String time) {
        llAppointment.setVisibility(VISIBLE);
        this.time = time;
    }

    /**
     * Reveals the preset-fix row and stages its value. Unlike setTime, it returns this so it can
     * be chained.
     */
    public OrderHeadView setPresetFixTime(String presetFixTime) {
        llPresetFix.setVisibility(VISIBLE);
        this.presetFixTime = presetFixTime;
        return this;
    }
}
