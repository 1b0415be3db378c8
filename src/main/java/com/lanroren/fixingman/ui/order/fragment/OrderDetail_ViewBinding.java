/*
 * Puts the views of an OrderDetail into its fields and later clears them. The constructor looks up
 * each id under source, checks the view's type and stores it in the matching field of target.
 * unbind() nulls the same fields and drops its own target reference, so it must run once, after
 * construction, and never again.
 */
package com.lanroren.fixingman.ui.order.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.order.OrderClientView;
import com.lanroren.fixingman.view.order.OrderDescribeView;
import com.lanroren.fixingman.view.order.OrderHeadView;
import com.lanroren.fixingman.view.order.OrderSerialView;
import com.lanroren.fixingman.view.order.OrderServerView;
import com.lanroren.fixingman.view.order.OrderSumView1;

public class OrderDetail_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the fields; it is null once bindings are cleared, and a second
   * unbind() throws on that.
   */
  private OrderDetail target;

  /**
   * Every lookup is required: if an id is absent or the view has another type, ButterKnife throws
   * here with the quoted field text in its message, and the fields bound before it stay set.
   */
  public OrderDetail_ViewBinding(final OrderDetail target, View source) {
    this.target = target;

    // Each call is lookup, type check and assignment in one step. The third argument is only used
    // for the error message.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", OrderHeadView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", OrderSumView1.class);
    target.orderSerial = Utils.findRequiredViewAsType(source, R.id.orderSerial, "field 'orderSerial'", OrderSerialView.class);
    target.server = Utils.findRequiredViewAsType(source, R.id.server, "field 'server'", OrderServerView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", OrderDescribeView.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    target.txtDeliveryEe = Utils.findRequiredViewAsType(source, R.id.txt_delivery_ee, "field 'txtDeliveryEe'", TextView.class);
    target.client = Utils.findRequiredViewAsType(source, R.id.client, "field 'client'", OrderClientView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // swipeLayout is typed as the support-library SwipeRefreshLayout, so the layout must use that
    // class for this check to pass.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txtRemarks'", TextView.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    target.llNotification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'llNotification'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can still be cleared after this.target
    // is set to null.
    OrderDetail target = this.target;
    // A second unbind(), or one on an already cleared binding, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the views. After this any use of
    // these fields in OrderDetail sees null.
    target.head = null;
    target.order = null;
    target.orderSerial = null;
    target.server = null;
    target.describe = null;
    target.llMaterial = null;
    target.txtDeliveryEe = null;
    target.client = null;
    target.llContent = null;
    target.scrollView = null;
    target.swipeLayout = null;
    target.llBottom = null;
    target.txtRemarks = null;
    target.rlRemark = null;
    target.llNotification = null;
  }
}
