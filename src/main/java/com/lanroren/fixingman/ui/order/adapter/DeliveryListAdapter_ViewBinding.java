/*
 * Looks up DeliveryListAdapter's five row views under a given row view and assigns them to the
 * adapter's fields; unbind nulls them and forgets the adapter. Each lookup is required, so a row
 * layout that lacks any of these ids throws instead of leaving a field null.
 */
package com.lanroren.fixingman.ui.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class DeliveryListAdapter_ViewBinding implements Unbinder {
  private DeliveryListAdapter target;

  @UiThread
  public DeliveryListAdapter_ViewBinding(DeliveryListAdapter target, View source) {
    // Kept so unbind can reach the adapter's fields; null marks the binding as already cleared.
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.card_desc, "field 'tvDesc'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.card_buy, "field 'tvBuy'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryListAdapter target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.tvBuy = null;
    target.rlItem = null;
  }
}
