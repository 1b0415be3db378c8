/*
 * Only inflates the delivery-fee layout into itself; with no setters, everything it shows comes
 * from the layout's own resources.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanroren.fixingman.R;

/**
 * The delivery fee row of an order's materials.
 */
public class SendFeeView extends LinearLayout {

    public SendFeeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_send_fee, this);
    }
}
