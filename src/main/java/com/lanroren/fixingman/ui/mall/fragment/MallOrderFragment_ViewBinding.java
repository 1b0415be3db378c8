/*
 * Binds the views of a MallOrderFragment layout to the fragment's fields by id, and routes clicks
 * on four of them to the fragment's onSelectPay. The constructor looks up each view under the
 * given source view and writes it straight into the fragment, so it must run after that layout
 * exists and on the UI thread. The four views that get click listeners are also kept here, so
 * unbind can clear their listeners along with every bound field. Unbind works once; a second call
 * throws.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class MallOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private MallOrderFragment target;

  /**
   * This field and the next three keep the views at ll_wechat, ll_zhifubao, ll_mpay and ll_boc,
   * the only views given listeners, so unbind can detach them.
   */
  private View view2131296808;

  private View view2131296810;

  private View view2131296753;

  private View view2131296696;

  @UiThread
  public MallOrderFragment_ViewBinding(final MallOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception whose message carries the quoted description if the id
    // is missing or the view is not of the requested class.
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tvInfoAddress'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.imgWechatSelect = Utils.findRequiredViewAsType(source, R.id.img_wechat_select, "field 'imgWechatSelect'", ImageView.class);
    target.imgPaypalSelect = Utils.findRequiredViewAsType(source, R.id.img_paypal_select, "field 'imgPaypalSelect'", ImageView.class);
    // The lookup and the cast are done in two steps because the same view object must also be
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onSelectPay'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    view2131296808 = view;
    // ButterKnife's debouncing listener ignores clicks that come before it re-enables itself on
    // the main thread, so a quick double tap reaches onSelectPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the one onSelectPay handler can tell which of the four
        // rows was tapped.
        target.onSelectPay(p0);
      }
    });
    // Only bound as a field here; no click listener is set on it.
    target.llPaypal = Utils.findRequiredViewAsType(source, R.id.ll_paypal, "field 'llPaypal'", LinearLayout.class);
    target.imgZhifubaoSelect = Utils.findRequiredViewAsType(source, R.id.img_zhifubao_select, "field 'imgZhifubaoSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onSelectPay'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPay(p0);
      }
    });
    target.imgMpay = Utils.findRequiredViewAsType(source, R.id.img_mpay, "field 'imgMpay'", ImageView.class);
    // The field for ll_mpay is named llMay, and that name is what the description strings refer
    // to.
    view = Utils.findRequiredView(source, R.id.ll_mpay, "field 'llMay' and method 'onSelectPay'");
    target.llMay = Utils.castView(view, R.id.ll_mpay, "field 'llMay'", LinearLayout.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPay(p0);
      }
    });
    target.imgBoc = Utils.findRequiredViewAsType(source, R.id.img_boc, "field 'imgBoc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_boc, "field 'llBoc' and method 'onSelectPay'");
    target.llBoc = Utils.castView(view, R.id.ll_boc, "field 'llBoc'", LinearLayout.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPay(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llPopContent = Utils.findRequiredViewAsType(source, R.id.ll_pop_content, "field 'llPopContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared first, so a second unbind finds null and throws
    // instead of clearing twice.
    MallOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoName = null;
    target.tvMobile = null;
    target.llName = null;
    target.tvInfoAddress = null;
    target.llInfo = null;
    target.llContent = null;
    target.imgWechatSelect = null;
    target.imgPaypalSelect = null;
    target.llWechat = null;
    target.llPaypal = null;
    target.imgZhifubaoSelect = null;
    target.llZhifubao = null;
    target.imgMpay = null;
    target.llMay = null;
    target.imgBoc = null;
    target.llBoc = null;
    target.tvMoney = null;
    target.tvSubmit = null;
    target.llPopContent = null;

    // The listeners hold the fragment through the captured target, so clearing them lets the views
    // stop referring to it.
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
  }
}
