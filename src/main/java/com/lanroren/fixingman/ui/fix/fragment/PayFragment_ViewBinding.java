/*
 * Binds the payment screen's views into a PayFragment and wires its payment-method rows to the
 * fragment's click handler. The constructor looks up each required view in the inflated layout,
 * casts it to its field's type and stores it on the fragment. Seven LinearLayout rows also get a
 * debouncing click listener that forwards to PayFragment.onClick. unbind reverses all of this
 * once, clearing the fragment's fields and detaching the listeners, and must not be called a
 * second time.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class PayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PayFragment target;

  /**
   * Each clickable row is kept here only so unbind can remove its listener later, since the
   * listener holds a reference to the fragment.
   */
  private View fengbiClickView;

  private View wechatClickView;

  private View paypalClickView;

  private View alipayClickView;

  private View cashClickView;

  private View mpayClickView;

  private View zhongyinClickView;

  /**
   * Every lookup is required, so the layout behind source must contain all of these ids or
   * construction stops with an exception before the fragment is fully bound.
   */
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the quoted text names
    // the field in that error; castView throws if the view is not the requested class.
    view = Utils.findRequiredView(source, R.id.txt_price, "field 'txtPrice'");
    target.txtPrice = Utils.castView(view, R.id.txt_price, "field 'txtPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_price_name, "field 'txtPriceName'");
    target.txtPriceName = Utils.castView(view, R.id.txt_price_name, "field 'txtPriceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_wechat, "field 'imgWechat'");
    target.imgWechat = Utils.castView(view, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    // The description names both the field and the onClick method because this view serves as the
    // field value and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_fengbi, "field 'llfengbi' and method 'onClick'");
    target.llfengbi = Utils.castView(view, R.id.ll_fengbi, "field 'llfengbi'", LinearLayout.class);
    // The same View object is used for the field and for the listener, so clearing the listener in
    // unbind affects the visible row.
    fengbiClickView = view;
    // DebouncingOnClickListener runs doClick only while its re-enable flag is set, dropping taps
    // that arrive before that flag is restored on the main thread, which guards against double
    // payments from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven rows call the same onClick, so the fragment has to tell them apart by the id
        // of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fengbi, "field 'imgfengbi'");
    target.imgfengbi = Utils.castView(view, R.id.img_fengbi, "field 'imgfengbi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgVisa is filled from the view with id img_paypal, the image paired by id with the
    // ll_paypal row bound next.
    view = Utils.findRequiredView(source, R.id.img_paypal, "field 'imgVisa'");
    target.imgVisa = Utils.castView(view, R.id.img_paypal, "field 'imgVisa'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_paypal, "field 'llPaypal' and method 'onClick'");
    target.llPaypal = Utils.castView(view, R.id.ll_paypal, "field 'llPaypal'", LinearLayout.class);
    paypalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paypal_line, "field 'linePaypal'");
    // linePaypal is stored as a plain View with no cast, so any view type under paypal_line is
    // accepted.
    target.linePaypal = view;
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    alipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_alipay, "field 'imgAlipay'");
    target.imgAlipay = Utils.castView(view, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_cash, "field 'imgCash'");
    target.imgCash = Utils.castView(view, R.id.img_cash, "field 'imgCash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cash, "field 'llCash' and method 'onClick'");
    target.llCash = Utils.castView(view, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
    cashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mpay, "field 'imgMpay'");
    target.imgMpay = Utils.castView(view, R.id.img_mpay, "field 'imgMpay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_zhongyin, "field 'imgZhongYin'");
    target.imgZhongYin = Utils.castView(view, R.id.img_zhongyin, "field 'imgZhongYin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mpay, "field 'llMpay' and method 'onClick'");
    target.llMpay = Utils.castView(view, R.id.ll_mpay, "field 'llMpay'", LinearLayout.class);
    mpayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhongyin, "field 'llZhongyin' and method 'onClick'");
    target.llZhongyin = Utils.castView(view, R.id.ll_zhongyin, "field 'llZhongyin'", LinearLayout.class);
    zhongyinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pay_now, "field 'txtPayNow'");
    target.txtPayNow = Utils.castView(view, R.id.txt_pay_now, "field 'txtPayNow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discount_tv, "field 'txtDiscount'");
    target.txtDiscount = Utils.castView(view, R.id.discount_tv, "field 'txtDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_describe, "field 'llDescribe'");
    target.llDescribe = Utils.castView(view, R.id.ll_describe, "field 'llDescribe'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the destroyed view hierarchy be collected while the fragment
    // instance itself stays alive.
    target.txtPrice = null;
    target.txtPriceName = null;
    target.llPrice = null;
    target.imgWechat = null;
    target.llfengbi = null;
    target.imgfengbi = null;
    target.llWechat = null;
    target.imgVisa = null;
    target.llPaypal = null;
    target.linePaypal = null;
    target.llAlipay = null;
    target.imgAlipay = null;
    target.imgCash = null;
    target.llCash = null;
    target.imgMpay = null;
    target.imgZhongYin = null;
    target.llMpay = null;
    target.llZhongyin = null;
    target.txtPayNow = null;
    target.txtDiscount = null;
    target.llDescribe = null;

    // Removing each listener drops the anonymous class that captured the fragment, then the view
    // reference itself is released.
    fengbiClickView.setOnClickListener(null);
    fengbiClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    paypalClickView.setOnClickListener(null);
    paypalClickView = null;
    alipayClickView.setOnClickListener(null);
    alipayClickView = null;
    cashClickView.setOnClickListener(null);
    cashClickView = null;
    mpayClickView.setOnClickListener(null);
    mpayClickView = null;
    zhongyinClickView.setOnClickListener(null);
    zhongyinClickView = null;
  }
}
