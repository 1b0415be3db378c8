/*
 * Inflates the order's contact and address layout into itself, then binds with ButterKnife.
 * Inflation has to come first so the views exist when binding looks them up. The one-argument
 * constructor passes null attributes, so both constructors build the same hierarchy.
 */
package com.lanroren.fixingman.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanroren.fixingman.R;

import butterknife.ButterKnife;

/**
 * The order's contact and address block: name and phone on one row, the address under them.
 */
public class OrderAddressView extends LinearLayout {
    TextView tvInfoName;
    TextView tvMobile;
    LinearLayout llName;
    TextView tvInfoAddress;
    LinearLayout llInfo;

    public OrderAddressView(Context context) {
        this(context, null);
    }

    public OrderAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_order_address, this);
        ButterKnife.bind(this);
    }
}
