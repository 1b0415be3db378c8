/*
 * Binds the return-detail fragment's fields to views in an inflated layout and routes clicks on
 * the ll_back container to the fragment's onClick, then undoes both on unbind. The constructor
 * runs on the UI thread against a view tree that must contain every listed id. unbind may be
 * called only once, and afterwards the fragment's view fields are null.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class FragMallBackDetail_ViewBinding implements Unbinder {
  private FragMallBackDetail target;

  /**
   * Kept apart from target.llBack so that unbind can still detach the click listener after the
   * fragment's fields are cleared.
   */
  private View llBackView;

  @UiThread
  public FragMallBackDetail_ViewBinding(final FragMallBackDetail target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view has another type, so the layout and the fields must stay in step.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    // ll_back is looked up once as a plain View so that the same instance can be cast into the
    // field, remembered here, and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvBackId = Utils.findRequiredViewAsType(source, R.id.tv_back_id, "field 'tvBackId'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragMallBackDetail target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvTime = null;
    target.tvSum = null;
    target.llBack = null;
    target.imgCover = null;
    target.tvName = null;
    target.tvAttr = null;
    target.tvNum = null;
    target.llContent = null;
    target.tvReason = null;
    target.tvMoney = null;
    target.tvApplyTime = null;
    target.tvBackId = null;
    target.tvCancel = null;

    // Clearing the listener releases the anonymous class, which holds a reference to the fragment.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
