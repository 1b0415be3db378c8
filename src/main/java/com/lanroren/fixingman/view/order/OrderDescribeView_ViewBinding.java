/*
 * Binds the eight child views of an OrderDescribeView to its fields by id and nulls them on
 * unbind, using ButterKnife's Unbinder pattern. OrderDescribeView.init reaches this through
 * ButterKnife.bind and then hands llDescribe, llDescribeInfo and imgDescribeNext to its
 * ExpandHelper.
 */
package com.lanroren.fixingman.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class OrderDescribeView_ViewBinding implements Unbinder {
  private OrderDescribeView target;

  public OrderDescribeView_ViewBinding(OrderDescribeView target) {
    this(target, target);
  }

  public OrderDescribeView_ViewBinding(OrderDescribeView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, with the quoted
    // field name in the message.
    target.imgDescribeNext = Utils.findRequiredViewAsType(source, R.id.img_describe_next, "field 'imgDescribeNext'", ImageView.class);
    target.llDescribe = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'llDescribe'", LinearLayout.class);
    target.txtProblemDescribe = Utils.findRequiredViewAsType(source, R.id.txt_problem_describe, "field 'txtProblemDescribe'", TextView.class);
    // The three image slots that updateUI fills by list index come from ids img_1 to img_3.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.llDescribeInfo = Utils.findRequiredViewAsType(source, R.id.ll_describe_info, "field 'llDescribeInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDescribeView target = this.target;
    // Because target is cleared next, a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDescribeNext = null;
    target.llDescribe = null;
    target.txtProblemDescribe = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.llImage = null;
    target.llDescribeInfo = null;
  }
}
