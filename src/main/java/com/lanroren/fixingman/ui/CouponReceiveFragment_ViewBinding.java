/*
 * Binds tv_toindex from a source view into CouponReceiveFragment.toIndex and clears it again on
 * unbind. findRequiredViewAsType throws if the id is missing or of the wrong type. unbind nulls
 * the target first, so a repeated call throws.
 */
package com.lanroren.fixingman.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class CouponReceiveFragment_ViewBinding implements Unbinder {
  private CouponReceiveFragment target;

  public CouponReceiveFragment_ViewBinding(CouponReceiveFragment target, View source) {
    this.target = target;

    target.toIndex = Utils.findRequiredViewAsType(source, R.id.tv_toindex, "field 'toIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponReceiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toIndex = null;
  }
}
