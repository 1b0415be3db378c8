/*
 * Wires named child views of an OrderAddressView into its fields and clears them again, following
 * ButterKnife's Unbinder pattern. The constructor looks up each view by id under source and
 * assigns it. unbind drops the target and nulls those fields, and it can succeed only once.
 */
package com.lanroren.fixingman.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class OrderAddressView_ViewBinding implements Unbinder {
  private OrderAddressView target;

  /**
   * Uses the target itself as the root to search, for a target that has already inflated its own
   * layout.
   */
  public OrderAddressView_ViewBinding(OrderAddressView target) {
    this(target, target);
  }

  public OrderAddressView_ViewBinding(OrderAddressView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tvInfoAddress'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderAddressView target = this.target;
    // Because target is cleared next, a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoName = null;
    target.tvMobile = null;
    target.llName = null;
    target.tvInfoAddress = null;
    target.llInfo = null;
  }
}
