/*
 * Binds the views of a CardPayFragment's layout to the fragment's fields, and later clears them.
 * The constructor looks up each view by its resource id in the source view. It checks the view's
 * type (ImageView, TextView or RelativeLayout) and stores it on the target. unbind nulls every one
 * of those fields and drops the target, so each binder can be unbound only once.
 */
package com.lanroren.fixingman.ui.card.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class CardPayFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings were already cleared.
   */
  private CardPayFragment target;

  public CardPayFragment_ViewBinding(CardPayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted field name is used in that error.
    target.img_beecoin = Utils.findRequiredViewAsType(source, R.id.img_beecoin, "field 'img_beecoin'", ImageView.class);
    target.img_wechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'img_wechat'", ImageView.class);
    target.img_alipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'img_alipay'", ImageView.class);
    target.img_mpay = Utils.findRequiredViewAsType(source, R.id.img_mpay, "field 'img_mpay'", ImageView.class);
    target.img_zhongyin = Utils.findRequiredViewAsType(source, R.id.img_zhongyin, "field 'img_zhongyin'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.pay_tv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'pay_tv'", TextView.class);
    target.discount_tv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discount_tv'", TextView.class);
    target.bottom_price_tv = Utils.findRequiredViewAsType(source, R.id.bottom_price_tv, "field 'bottom_price_tv'", TextView.class);
    target.beecoin_rl = Utils.findRequiredViewAsType(source, R.id.beecoin_rl, "field 'beecoin_rl'", RelativeLayout.class);
    target.wechat_rl = Utils.findRequiredViewAsType(source, R.id.wechat_rl, "field 'wechat_rl'", RelativeLayout.class);
    target.alipay_rl = Utils.findRequiredViewAsType(source, R.id.alipay_rl, "field 'alipay_rl'", RelativeLayout.class);
    target.mpay_rl = Utils.findRequiredViewAsType(source, R.id.mpay_rl, "field 'mpay_rl'", RelativeLayout.class);
    target.zhongyin_rl = Utils.findRequiredViewAsType(source, R.id.zhongyin_rl, "field 'zhongyin_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CardPayFragment target = this.target;
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the fragment object itself may live on
    // past its view.
    target.img_beecoin = null;
    target.img_wechat = null;
    target.img_alipay = null;
    target.img_mpay = null;
    target.img_zhongyin = null;
    target.name_tv = null;
    target.price_tv = null;
    target.num_tv = null;
    target.pay_tv = null;
    target.discount_tv = null;
    target.bottom_price_tv = null;
    target.beecoin_rl = null;
    target.wechat_rl = null;
    target.alipay_rl = null;
    target.mpay_rl = null;
    target.zhongyin_rl = null;
  }
}
