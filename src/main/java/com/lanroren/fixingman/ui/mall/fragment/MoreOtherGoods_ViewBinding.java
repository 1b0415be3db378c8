/*
 * Binds a MoreOtherGoods layout's single list view to its field, and clears it again in unbind. It
 * must be built on the UI thread, and unbind works only once.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class MoreOtherGoods_ViewBinding implements Unbinder {
  private MoreOtherGoods target;

  @UiThread
  public MoreOtherGoods_ViewBinding(MoreOtherGoods target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreOtherGoods target = this.target;
    // A cleared target means unbind already ran, so the repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
