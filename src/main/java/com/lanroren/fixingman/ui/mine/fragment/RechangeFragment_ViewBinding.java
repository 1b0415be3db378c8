/*
 * Wires RechangeFragment's view fields and its click handling to the inflated layout. Required
 * views are looked up by id and cast, and every clickable row forwards to target.onClick through a
 * debouncing listener. The constructor needs a view that contains all these ids. unbind reverses
 * the binding exactly once, nulling the fields and detaching the listeners.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class RechangeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind relies on this to reject a second
   * call.
   */
  private RechangeFragment target;

  /**
   * These click views are kept only so unbind can remove the listeners from the same views.
   */
  private View alipayRlClick;
  private View wxRlClick;
  private View rechargeRlClick;
  private View mpayClick;

  public RechangeFragment_ViewBinding(final RechangeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the given description if the id is missing from the
    // layout or has a different view type.
    target.rechargeEt = Utils.findRequiredViewAsType(source, R.id.recharge_et, "field 'rechargeEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.alipay_rl, "field 'alipayRl' and method 'onClick'");
    target.alipayRl = Utils.castView(view, R.id.alipay_rl, "field 'alipayRl'", RelativeLayout.class);
    alipayRlClick = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_rl, "field 'wxRl' and method 'onClick'");
    target.wxRl = Utils.castView(view, R.id.wx_rl, "field 'wxRl'", RelativeLayout.class);
    wxRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alipayIv = Utils.findRequiredViewAsType(source, R.id.select_alipay_iv, "field 'alipayIv'", ImageView.class);
    target.wxIv = Utils.findRequiredViewAsType(source, R.id.select_wx_iv, "field 'wxIv'", ImageView.class);
    target.coinTv = Utils.findRequiredViewAsType(source, R.id.obtain_coin_tv, "field 'coinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_rl, "field 'rechargeRl' and method 'onClick'");
    target.rechargeRl = Utils.castView(view, R.id.recharge_rl, "field 'rechargeRl'", RelativeLayout.class);
    rechargeRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_mpay has no field; only its click is forwarded, and the clicked view is passed so onClick
    // can switch on its id.
    mpayClick= Utils.findRequiredView(source, R.id.ll_mpay, "method 'onClick'");
    mpayClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechangeFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeEt = null;
    target.alipayRl = null;
    target.wxRl = null;
    target.alipayIv = null;
    target.wxIv = null;
    target.coinTv = null;
    target.rechargeRl = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // target captured by each listener.
    alipayRlClick.setOnClickListener(null);
    alipayRlClick = null;
    wxRlClick.setOnClickListener(null);
    wxRlClick = null;
    rechargeRlClick.setOnClickListener(null);
    rechargeRlClick = null;
    mpayClick.setOnClickListener(null);
    mpayClick = null;
  }
}
