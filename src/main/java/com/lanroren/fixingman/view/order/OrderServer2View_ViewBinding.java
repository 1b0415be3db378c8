/*
 * Links each view field of an OrderServer2View to the view with the matching id under a source
 * view, and clears those fields on unbind. Passing only the target makes the view itself the
 * search root, which matches OrderServer2View.init binding the layout it inflated into itself.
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

public class OrderServer2View_ViewBinding implements Unbinder {
  private OrderServer2View target;

  public OrderServer2View_ViewBinding(OrderServer2View target) {
    this(target, target);
  }

  public OrderServer2View_ViewBinding(OrderServer2View target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws an exception that
    // names the field. The order_detail_serverinfo2 layout must therefore declare all ten ids.
    target.imgHide = Utils.findRequiredViewAsType(source, R.id.img_hide, "field 'imgHide'", ImageView.class);
    target.llQuoterHide = Utils.findRequiredViewAsType(source, R.id.ll_quoter_hide, "field 'llQuoterHide'", LinearLayout.class);
    // Looked up as a CircularImageView, which is the view ImageLoader draws the head image into in
    // updateUI.
    target.imgServerHead = Utils.findRequiredViewAsType(source, R.id.img_server_head, "field 'imgServerHead'", CircularImageView.class);
    target.txtQuoterName = Utils.findRequiredViewAsType(source, R.id.txt_quoter_name, "field 'txtQuoterName'", TextView.class);
    target.contact_master_tv = Utils.findRequiredViewAsType(source, R.id.contact_master_tv, "field 'contact_master_tv'", TextView.class);
    target.txtQuoterPhone = Utils.findRequiredViewAsType(source, R.id.txt_quoter_phone, "field 'txtQuoterPhone'", TextView.class);
    target.txtQuoterCount = Utils.findRequiredViewAsType(source, R.id.txt_quoter_count, "field 'txtQuoterCount'", TextView.class);
    target.imgOffered = Utils.findRequiredViewAsType(source, R.id.img_offered, "field 'imgOffered'", ImageView.class);
    target.llQuoterInfo = Utils.findRequiredViewAsType(source, R.id.ll_quoter_info, "field 'llQuoterInfo'", LinearLayout.class);
    target.llQuoter = Utils.findRequiredViewAsType(source, R.id.ll_quoter, "field 'llQuoter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderServer2View target = this.target;
    // Because target is set to null first, a repeated unbind throws here rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHide = null;
    target.llQuoterHide = null;
    target.imgServerHead = null;
    target.txtQuoterName = null;
    target.contact_master_tv = null;
    target.txtQuoterPhone = null;
    target.txtQuoterCount = null;
    target.imgOffered = null;
    target.llQuoterInfo = null;
    target.llQuoter = null;
  }
}
