/*
 * An empty LinearLayout subclass that only passes its context to the parent constructor.
 */
package com.lanroren.fixingman.view.order;

import android.content.Context;
import android.widget.LinearLayout;

public class OrderSumView extends LinearLayout {
    public OrderSumView(Context context) {
        super(context);
    }

}
