/*
 * ButterKnife binder for StartFragment. On construction it fills viewPager from the fragment's
 * view; unbind nulls it, and a second unbind throws.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class StartFragment_ViewBinding implements Unbinder {
  private StartFragment target;

  @UiThread
  public StartFragment_ViewBinding(StartFragment target, View source) {
    this.target = target;

    // Throws if viewpager is not in the view or is not a ViewPager, naming the field in the error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
