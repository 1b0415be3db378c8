/*
 * Binds a CardListAdapter's five row fields to the views inside one item view and clears them
 * again on unbind. ButterKnife.bind in CardListAdapter.convert builds one of these for each row it
 * binds, so the fields hold the views of the latest row.
 */
package com.lanroren.fixingman.ui.card.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class CardListAdapter_ViewBinding implements Unbinder {
    private CardListAdapter target;

    public CardListAdapter_ViewBinding(CardListAdapter target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the view is missing or has a
        // different type.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'tvType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'tvPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.card_desc, "field 'tvDesc'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.card_buy, "field 'tvBuy'", TextView.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'rlItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CardListAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first lets a second unbind call be detected and rejected.
        this.target = null;

        target.tvType = null;
        target.tvPrice = null;
        target.tvDesc = null;
        target.tvBuy = null;
        target.rlItem = null;
    }
}
