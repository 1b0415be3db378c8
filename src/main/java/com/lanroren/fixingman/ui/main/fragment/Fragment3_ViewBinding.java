/*
 * Sets Fragment3's single bound field, clickRl, from the inflated view and clears it again on
 * unbind; ButterKnife.bind creates this object when Fragment3 binds itself.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class Fragment3_ViewBinding implements Unbinder {
  private Fragment3 target;

  @UiThread
  public Fragment3_ViewBinding(Fragment3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if click_rl is absent or is not a RelativeLayout; the quoted
    // field name is used in that error message.
    target.clickRl = Utils.findRequiredViewAsType(source, R.id.click_rl, "field 'clickRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment3 target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickRl = null;
  }
}
