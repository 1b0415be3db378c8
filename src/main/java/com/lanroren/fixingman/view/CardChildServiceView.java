/*
 * A row that inflates view_card_child_service into itself and sets the service name text.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanroren.fixingman.R;

import butterknife.ButterKnife;

/**
 * One service line of a card in the card bag (its name; the remaining count stays as laid out).
 */
public class CardChildServiceView extends LinearLayout {
    /**
     * Package-visible fields that setServiceName uses; they must be set by the time it is called.
     */
    TextView service_name_tv;
    TextView remain_count_tv;

    public CardChildServiceView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_card_child_service, this);
        // bind must follow inflate, because it looks the child views up under this layout.
        ButterKnife.bind(this);
    }

    public void setServiceName(String name) {
        service_name_tv.setText(name);
    }
}
