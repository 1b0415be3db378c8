/*
 * Connects each view field of IndexFragment to its view in the inflated layout and later sets them
 * all back to null. ButterKnife builds an instance when IndexFragment binds itself, and every
 * lookup runs in the constructor, so a layout missing any one id fails at bind time rather than on
 * first use. unbind can run once per instance; afterwards the fragment holds no references into
 * the old view tree.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.banner.CustomBanner;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;
import com.lanroren.fixingman.view.MySwipeRefreshLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Must run on the UI thread; source is the root view searched for every id below.
   */
  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is missing or the view is not the stated
    // class; the quoted field name appears in that error.
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.first_card_rl = Utils.findRequiredViewAsType(source, R.id.first_card_rl, "field 'first_card_rl'", RelativeLayout.class);
    target.second_card_rl = Utils.findRequiredViewAsType(source, R.id.second_card_rl, "field 'second_card_rl'", RelativeLayout.class);
    // The field llCard is filled from the id card_ll, so the field name and the id name differ
    // here.
    target.llCard = Utils.findRequiredViewAsType(source, R.id.card_ll, "field 'llCard'", LinearLayout.class);
    target.card_total_ll = Utils.findRequiredViewAsType(source, R.id.card_total_ll, "field 'card_total_ll'", LinearLayout.class);
    target.hot_title_ll = Utils.findRequiredViewAsType(source, R.id.hot_title_ll, "field 'hot_title_ll'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", CustomBanner.class);
    // EmptyRecyclerView and MySwipeRefreshLayout are the app's own view classes, so the XML must
    // declare exactly these types for the cast check to pass.
    target.hotRv = Utils.findRequiredViewAsType(source, R.id.hot_rv, "field 'hotRv'", EmptyRecyclerView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    // The id swipeRefreshLayout matches its field name exactly, unlike the snake_case ids used
    // elsewhere.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.first_card_name = Utils.findRequiredViewAsType(source, R.id.first_card_name, "field 'first_card_name'", TextView.class);
    target.first_card_desc = Utils.findRequiredViewAsType(source, R.id.first_card_desc, "field 'first_card_desc'", TextView.class);
    target.second_card_name = Utils.findRequiredViewAsType(source, R.id.second_card_name, "field 'second_card_name'", TextView.class);
    target.second_card_desc = Utils.findRequiredViewAsType(source, R.id.second_card_desc, "field 'second_card_desc'", TextView.class);
    target.txtCatSelect1 = Utils.findRequiredViewAsType(source, R.id.txt_cat_select1, "field 'txtCatSelect1'", TextView.class);
    target.price_tv_1 = Utils.findRequiredViewAsType(source, R.id.price_tv_1, "field 'price_tv_1'", TextView.class);
    target.txtCatSelect2 = Utils.findRequiredViewAsType(source, R.id.txt_cat_select2, "field 'txtCatSelect2'", TextView.class);
    target.price_tv_2 = Utils.findRequiredViewAsType(source, R.id.price_tv_2, "field 'price_tv_2'", TextView.class);
    target.imgCatSelect1 = Utils.findRequiredViewAsType(source, R.id.img_cat_select1, "field 'imgCatSelect1'", ImageView.class);
    target.imgCatSelect2 = Utils.findRequiredViewAsType(source, R.id.img_cat_select2, "field 'imgCatSelect2'", ImageView.class);
    // flSelect1 and flSelect2 are bound as RelativeLayout; their ids use an underscore before the
    // digit (fl_select_1), unlike txt_cat_select1.
    target.flSelect1 = Utils.findRequiredViewAsType(source, R.id.fl_select_1, "field 'flSelect1'", RelativeLayout.class);
    target.flSelect2 = Utils.findRequiredViewAsType(source, R.id.fl_select_2, "field 'flSelect2'", RelativeLayout.class);
    target.llImgStr = Utils.findRequiredViewAsType(source, R.id.ll_img_str, "field 'llImgStr'", LinearLayout.class);
    target.insurance_rl = Utils.findRequiredViewAsType(source, R.id.insurance_rl, "field 'insurance_rl'", RelativeLayout.class);
    target.drag_view = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'drag_view'", ImageView.class);
    // The ViewFlipper and the CustomBanner are bound here like plain views; starting and stopping
    // them is left to IndexFragment.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing the field before the view fields makes a second
    // unbind throw instead of clearing nulls again.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, in the same order, so the fragment keeps
    // no view from a destroyed layout.
    target.txtTip = null;
    target.llTip = null;
    target.first_card_rl = null;
    target.second_card_rl = null;
    target.llCard = null;
    target.card_total_ll = null;
    target.hot_title_ll = null;
    target.banner = null;
    target.hotRv = null;
    target.llImg = null;
    target.swipeRefreshLayout = null;
    target.first_card_name = null;
    target.first_card_desc = null;
    target.second_card_name = null;
    target.second_card_desc = null;
    target.txtCatSelect1 = null;
    target.price_tv_1 = null;
    target.txtCatSelect2 = null;
    target.price_tv_2 = null;
    target.imgCatSelect1 = null;
    target.imgCatSelect2 = null;
    target.flSelect1 = null;
    target.flSelect2 = null;
    target.llImgStr = null;
    target.insurance_rl = null;
    target.drag_view = null;
    target.viewFlipper = null;
    target.llAd = null;
  }
}
