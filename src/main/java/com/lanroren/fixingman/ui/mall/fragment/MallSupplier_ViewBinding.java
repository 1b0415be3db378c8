/*
 * Binds the views of a MallSupplier layout to its fields by id, with no click handling, and clears
 * them again in unbind. The constructor must run on the UI thread once the layout exists, and
 * unbind works only once.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class MallSupplier_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private MallSupplier target;

  @UiThread
  public MallSupplier_ViewBinding(MallSupplier target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, and the message names the
    // field in the description.
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.alContent = Utils.findRequiredViewAsType(source, R.id.al_content, "field 'alContent'", CollapsingToolbarLayout.class);
    target.ablContent = Utils.findRequiredViewAsType(source, R.id.abl_content, "field 'ablContent'", AppBarLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", EmptyRecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSupplier target = this.target;
    // The target is copied, then the field is cleared, so a second call throws here instead of
    // going on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupplier = null;
    target.ratingBar = null;
    target.alContent = null;
    target.ablContent = null;
    target.rvGoods = null;
    target.flContent = null;
    target.clContent = null;
  }
}
