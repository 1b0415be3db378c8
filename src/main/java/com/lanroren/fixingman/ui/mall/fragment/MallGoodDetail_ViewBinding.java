/*
 * Binds the views of a goods-detail layout into the fields of a MallGoodDetail. The constructor
 * looks up each view by resource id inside the given root view and assigns it to the matching
 * field on the target, and unbind sets the same fields back to null. The constructor must run
 * after the layout is inflated and before the target reads any of these fields. unbind works once
 * per binding object, because it clears its own target reference first.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.banner.CustomBanner;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.HorizontalRecylerView;

public class MallGoodDetail_ViewBinding implements Unbinder {
  /**
   * Holds the target only until unbind; a null value marks the binding as already cleared.
   */
  private MallGoodDetail target;

  /**
   * Each lookup uses Butter Knife's findRequiredViewAsType, which finds the id under source and
   * casts the view to the given class. It throws if the view is missing or has another type, and
   * the quoted text names the field in that message. So the layout must contain every id below,
   * each with a matching view class.
   */
  public MallGoodDetail_ViewBinding(MallGoodDetail target, View source) {
    this.target = target;

    // A widget type changed in the layout fails here at runtime, in the cast, rather than at
    // compile time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", CustomBanner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCommits = Utils.findRequiredViewAsType(source, R.id.tv_commits, "field 'tvCommits'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.llParam = Utils.findRequiredViewAsType(source, R.id.ll_param, "field 'llParam'", LinearLayout.class);
    target.llShop2 = Utils.findRequiredViewAsType(source, R.id.ll_shop2, "field 'llShop2'", LinearLayout.class);
    target.tvAllComments = Utils.findRequiredViewAsType(source, R.id.tv_all_comments, "field 'tvAllComments'", TextView.class);
    target.llCommentTitle = Utils.findRequiredViewAsType(source, R.id.ll_comment_title, "field 'llCommentTitle'", LinearLayout.class);
    // The portrait must be a CircularImageView, from the third-party library, or a subclass of it.
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The cookbook list is bound as the app's own HorizontalRecylerView class, not as a plain
    // RecyclerView.
    target.rvCookBookList = Utils.findRequiredViewAsType(source, R.id.rv_cook_book_list, "field 'rvCookBookList'", HorizontalRecylerView.class);
    target.llCookbook = Utils.findRequiredViewAsType(source, R.id.ll_cookbook, "field 'llCookbook'", LinearLayout.class);
    target.llIntoShop = Utils.findRequiredViewAsType(source, R.id.ll_into_shop, "field 'llIntoShop'", LinearLayout.class);
    target.imgCollectionGoods = Utils.findRequiredViewAsType(source, R.id.img_collection_goods, "field 'imgCollectionGoods'", ImageView.class);
    target.tvCollectionGoods = Utils.findRequiredViewAsType(source, R.id.tv_collection_goods, "field 'tvCollectionGoods'", TextView.class);
    target.llCollectionGoods = Utils.findRequiredViewAsType(source, R.id.ll_collection_goods, "field 'llCollectionGoods'", LinearLayout.class);
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
    target.tvToBuy = Utils.findRequiredViewAsType(source, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    target.llPopContent = Utils.findRequiredViewAsType(source, R.id.ll_pop_content, "field 'llPopContent'", LinearLayout.class);
    // flContent is cast to RelativeLayout whatever its prefix suggests, so the layout element with
    // this id must be a RelativeLayout.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", RelativeLayout.class);
    target.llWindow = Utils.findRequiredViewAsType(source, R.id.ll_window, "field 'llWindow'", LinearLayout.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
    target.txtIntoMall = Utils.findRequiredViewAsType(source, R.id.txt_into_mall, "field 'txtIntoMall'", TextView.class);
    target.txtMoreMall = Utils.findRequiredViewAsType(source, R.id.txt_more_mall, "field 'txtMoreMall'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the field into a local lets the method clear this.target before touching the views.
    // A second call then finds null and throws instead of working on a stale target.
    MallGoodDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references into the old view tree. Any field
    // read after this point is null until a new binding is made.
    target.banner = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.imgShare = null;
    target.tvShare = null;
    target.tvDiscount = null;
    target.tvCommits = null;
    target.tvBuy = null;
    target.llParam = null;
    target.llShop2 = null;
    target.tvAllComments = null;
    target.llCommentTitle = null;
    target.imgPortrait = null;
    target.tvName = null;
    target.tvComment = null;
    target.tvTime = null;
    target.llCommentContent = null;
    target.recycler = null;
    target.webview = null;
    target.rvCookBookList = null;
    target.llCookbook = null;
    target.llIntoShop = null;
    target.imgCollectionGoods = null;
    target.tvCollectionGoods = null;
    target.llCollectionGoods = null;
    target.tvCart = null;
    target.tvToBuy = null;
    target.llPopContent = null;
    target.flContent = null;
    target.llWindow = null;
    target.txtShopName = null;
    target.txtIntoMall = null;
    // This list has to mirror the constructor's assignments; a field assigned there but missing
    // here stays referenced after unbind.
    target.txtMoreMall = null;
  }
}
