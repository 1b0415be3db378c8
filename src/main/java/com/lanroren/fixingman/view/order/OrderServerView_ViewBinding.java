/*
 * Binds the fields of an OrderServerView to views found by id under a root view, and later
 * releases them. The constructor looks up each id under the source view, checks that it has the
 * expected widget type and stores it in the matching field of the target. unbind() sets every one
 * of those fields to null and drops its own reference to the target. Calling unbind() a second
 * time throws IllegalStateException, because the cleared target reference is how a finished
 * binding is recognised.
 */
package com.lanroren.fixingman.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.lanroren.fixingman.R;

public class OrderServerView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind(); null afterwards, which marks the binding as already
   * cleared.
   */
  private OrderServerView target;

  /**
   * Uses the target itself as the root to search, so OrderServerView must be a View whose own
   * hierarchy contains every id below.
   */
  public OrderServerView_ViewBinding(OrderServerView target) {
    this(target, target);
  }

  public OrderServerView_ViewBinding(OrderServerView target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or has another widget type; the
    // quoted string names the field in that error. The assignments do not depend on each other's
    // order.
    target.llQuoterHide = Utils.findRequiredViewAsType(source, R.id.ll_quoter_hide, "field 'llQuoterHide'", LinearLayout.class);
    target.imgQuoterCover = Utils.findRequiredViewAsType(source, R.id.img_quoter_cover, "field 'imgQuoterCover'", CircularImageView.class);
    target.txtQuoterName = Utils.findRequiredViewAsType(source, R.id.txt_quoter_name, "field 'txtQuoterName'", TextView.class);
    target.contact_master_tv = Utils.findRequiredViewAsType(source, R.id.contact_master_tv, "field 'contact_master_tv'", TextView.class);
    target.txtQuoterPhone = Utils.findRequiredViewAsType(source, R.id.txt_quoter_phone, "field 'txtQuoterPhone'", TextView.class);
    target.txtQuotercount = Utils.findRequiredViewAsType(source, R.id.txt_quotercount, "field 'txtQuotercount'", TextView.class);
    target.llQuoter1 = Utils.findRequiredViewAsType(source, R.id.ll_quoter1, "field 'llQuoter1'", LinearLayout.class);
    target.imgRepairCover2 = Utils.findRequiredViewAsType(source, R.id.img_repair_cover2, "field 'imgRepairCover2'", CircularImageView.class);
    target.txtRepairName = Utils.findRequiredViewAsType(source, R.id.txt_repair_name, "field 'txtRepairName'", TextView.class);
    target.txtRepairPhone2 = Utils.findRequiredViewAsType(source, R.id.txt_repair_phone2, "field 'txtRepairPhone2'", TextView.class);
    target.txtRepairCount2 = Utils.findRequiredViewAsType(source, R.id.txt_repair_count2, "field 'txtRepairCount2'", TextView.class);
    target.llQuoter2 = Utils.findRequiredViewAsType(source, R.id.ll_quoter2, "field 'llQuoter2'", LinearLayout.class);
    target.imgHide = Utils.findRequiredViewAsType(source, R.id.img_hide, "field 'imgHide'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", RatingBar.class);
    target.ivBond = Utils.findRequiredViewAsType(source, R.id.iv_bond, "field 'ivBond'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so that the field can be cleared before the views are
    // released; a second call then finds null and throws instead of doing the work twice.
    OrderServerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to its views. Any code that reads these
    // fields after unbind() gets null.
    target.llQuoterHide = null;
    target.imgQuoterCover = null;
    target.txtQuoterName = null;
    target.contact_master_tv = null;
    target.txtQuoterPhone = null;
    target.txtQuotercount = null;
    target.llQuoter1 = null;
    target.imgRepairCover2 = null;
    target.txtRepairName = null;
    target.txtRepairPhone2 = null;
    target.txtRepairCount2 = null;
    target.llQuoter2 = null;
    target.imgHide = null;
    target.llContent = null;
    target.star = null;
    target.star2 = null;
    target.ivBond = null;
  }
}
