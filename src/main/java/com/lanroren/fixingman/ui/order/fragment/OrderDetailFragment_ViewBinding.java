/*
 * ButterKnife binder for OrderDetailFragment. The constructor fills twenty-three view fields from
 * the fragment's view, from the refresh layout and scroll view to the address, delivery, price and
 * bottom-button views. unbind nulls every one of them. The layout must hold each of these ids with
 * the listed type, or the constructor throws. Adding a field means adding both its lookup and its
 * clearing line.
 */
package com.lanroren.fixingman.ui.order.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // Lookups run in this order, so the first missing id stops the constructor; the fields above
    // it are already set and the fields below it stay unset.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llDelivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_name, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tvInfoAddress'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    target.tvGoodsValue = Utils.findRequiredViewAsType(source, R.id.tv_goods_value, "field 'tvGoodsValue'", TextView.class);
    target.tvDescribeSum = Utils.findRequiredViewAsType(source, R.id.tv_describe_sum, "field 'tvDescribeSum'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
    // This id is flContent, not snake case like the others, and ids match exactly, so the layout
    // must use this spelling.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
    // The id is scroll_View with a capital V; the lookup needs that exact spelling.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_View, "field 'scrollView'", ScrollView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call throws at the check above.
    this.target = null;

    // Every field the constructor set is nulled, so the fragment holds none of the released view's
    // widgets.
    target.swipeLayout = null;
    target.llName = null;
    target.tvSupplier = null;
    target.llInfo = null;
    target.llDelivery = null;
    target.tvDeliveryName = null;
    target.tvDeliveryTime = null;
    target.tvInfoName = null;
    target.tvInfoAddress = null;
    target.tvMobile = null;
    target.tvPostage = null;
    target.tvBonus = null;
    target.tvGoodsValue = null;
    target.tvDescribeSum = null;
    target.tvSum = null;
    target.rvList = null;
    target.tvSerial = null;
    target.flContent = null;
    target.tvOption = null;
    target.scrollView = null;
    target.llBottom = null;
    target.tvCancel = null;
    target.tvSubmit = null;
  }
}
