/*
 * Binds MallFragment's four view fields from the inflated layout and clears them on unbind. Each
 * lookup throws if its id is missing or has the wrong type, so a layout change surfaces when
 * onCreateView binds. After unbind the fields are null, which MallFragment's null checks rely on.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.banner.CustomBanner;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.MySwipeRefreshLayout;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  @UiThread
  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    target.customBanner = Utils.findRequiredViewAsType(source, R.id.custom_banner, "field 'customBanner'", CustomBanner.class);
    target.llGoodsContent = Utils.findRequiredViewAsType(source, R.id.ll_goods_content, "field 'llGoodsContent'", LinearLayout.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
    // MySwipeRefreshLayout must be the class declared in XML, or the typed lookup fails.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // Clearing target first makes a second unbind throw; MallFragment calls unbind once, from
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBanner = null;
    target.llGoodsContent = null;
    target.txtMore = null;
    target.swipeRefreshLayout = null;
  }
}
