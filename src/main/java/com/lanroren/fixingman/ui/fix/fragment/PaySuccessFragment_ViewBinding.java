/*
 * Fills PaySuccessFragment's two TextView fields from the inflated layout and clears them again in
 * unbind, which may run only once per binding.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class PaySuccessFragment_ViewBinding implements Unbinder {
  private PaySuccessFragment target;

  public PaySuccessFragment_ViewBinding(PaySuccessFragment target, View source) {
    this.target = target;

    View view;
    // A missing txt_pay_success or txt_describe id makes findRequiredView throw, naming the field
    // in the message.
    view = Utils.findRequiredView(source, R.id.txt_pay_success, "field 'txtPaySuccess'");
    target.txtPaySuccess = Utils.castView(view, R.id.txt_pay_success, "field 'txtPaySuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_describe, "field 'txtDescribe'");
    target.txtDescribe = Utils.castView(view, R.id.txt_describe, "field 'txtDescribe'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySuccessFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPaySuccess = null;
    target.txtDescribe = null;
  }
}
