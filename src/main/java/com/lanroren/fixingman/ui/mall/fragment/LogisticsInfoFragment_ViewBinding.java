/*
 * Assigns LogisticsInfoFragment's four view fields from the views with matching ids under the
 * given root. On unbind it sets them back to null, so the fragment holds no views once its view is
 * destroyed.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class LogisticsInfoFragment_ViewBinding implements Unbinder {
  private LogisticsInfoFragment target;

  @UiThread
  public LogisticsInfoFragment_ViewBinding(LogisticsInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so a layout
    // change is caught when binding instead of at first use.
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'tvSubmit'", TextView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'etCompany'", EditText.class);
    target.etState = Utils.findRequiredViewAsType(source, R.id.state_et, "field 'etState'", EditText.class);
    target.etWaybill = Utils.findRequiredViewAsType(source, R.id.waybill_et, "field 'etWaybill'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoFragment target = this.target;
    // Clearing target below makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.etCompany = null;
    target.etState = null;
    target.etWaybill = null;
  }
}
