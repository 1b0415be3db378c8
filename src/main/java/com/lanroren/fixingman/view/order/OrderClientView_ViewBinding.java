/*
 * Assigns the thirteen child views of an OrderClientView layout to its fields by id and clears
 * them on unbind, in ButterKnife's Unbinder pattern. OrderClientView.init reaches this through
 * ButterKnife.bind. Its ExpandHelper calls then rely on this constructor having set llClientInfo,
 * llClient, llOtherInfo, llOther and both arrow images.
 */
package com.lanroren.fixingman.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.lanroren.fixingman.R;

public class OrderClientView_ViewBinding implements Unbinder {
  private OrderClientView target;

  /**
   * Searches the target's own view tree, which is where OrderClientView inflated its layout.
   */
  public OrderClientView_ViewBinding(OrderClientView target) {
    this(target, target);
  }

  public OrderClientView_ViewBinding(OrderClientView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, naming the field in
    // the message, so the layout must hold every id below with the matching type.
    target.imgClientNext = Utils.findRequiredViewAsType(source, R.id.img_client_next, "field 'imgClientNext'", ImageView.class);
    target.llClientInfo = Utils.findRequiredViewAsType(source, R.id.ll_client_info, "field 'llClientInfo'", LinearLayout.class);
    // The cover view must be a CircularImageView, not a plain ImageView, for the type check to
    // pass.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", CircularImageView.class);
    target.txtClientName = Utils.findRequiredViewAsType(source, R.id.txt_client_name, "field 'txtClientName'", TextView.class);
    target.txtClientPhone = Utils.findRequiredViewAsType(source, R.id.txt_client_phone, "field 'txtClientPhone'", TextView.class);
    target.txtClientDescribe = Utils.findRequiredViewAsType(source, R.id.txt_client_describe, "field 'txtClientDescribe'", TextView.class);
    target.llClient = Utils.findRequiredViewAsType(source, R.id.ll_client, "field 'llClient'", LinearLayout.class);
    target.imgOtherNext = Utils.findRequiredViewAsType(source, R.id.img_other_next, "field 'imgOtherNext'", ImageView.class);
    target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
    target.txtOtherName = Utils.findRequiredViewAsType(source, R.id.txt_other_name, "field 'txtOtherName'", TextView.class);
    target.txtOtherPhone = Utils.findRequiredViewAsType(source, R.id.txt_other_phone, "field 'txtOtherPhone'", TextView.class);
    target.txtOtherAddress = Utils.findRequiredViewAsType(source, R.id.txt_other_address, "field 'txtOtherAddress'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderClientView target = this.target;
    // target is nulled right after this check, which makes unbind usable exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, calling updateUI or setClient2Gone on the view would
    // dereference null fields.
    target.imgClientNext = null;
    target.llClientInfo = null;
    target.imgCover = null;
    target.txtClientName = null;
    target.txtClientPhone = null;
    target.txtClientDescribe = null;
    target.llClient = null;
    target.imgOtherNext = null;
    target.llOtherInfo = null;
    target.txtOtherName = null;
    target.txtOtherPhone = null;
    target.txtOtherAddress = null;
    target.llOther = null;
  }
}
