/*
 * Binds FragMallHistory's ll_content and tv_cancel fields to views of an inflated layout and
 * clears them on unbind; each lookup throws an exception naming the field if its id is missing or
 * the view has another type.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class FragMallHistory_ViewBinding implements Unbinder {
  private FragMallHistory target;

  @UiThread
  public FragMallHistory_ViewBinding(FragMallHistory target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragMallHistory target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvCancel = null;
  }
}
