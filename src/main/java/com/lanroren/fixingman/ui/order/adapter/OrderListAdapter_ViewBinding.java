/*
 * Binds OrderListAdapter's fourteen row views under a given row view and wires the cancel and
 * submit buttons to the adapter's onClick through debouncing listeners. unbind nulls every field
 * and detaches both listeners. This object also holds the two button views itself, because unbind
 * still needs them after the adapter's fields are cleared.
 */
package com.lanroren.fixingman.ui.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class OrderListAdapter_ViewBinding implements Unbinder {
  private OrderListAdapter target;

  /**
   * Held only so unbind can remove the listener after the adapter's field has been nulled.
   */
  private View txtCancelView;

  private View txtSubmitView;

  @UiThread
  public OrderListAdapter_ViewBinding(final OrderListAdapter target, View source) {
    this.target = target;

    // Reused for the two buttons that need both a field and a listener: each is found once, cast
    // for the field, and then given the listener.
    View view;
    target.txtEeName = Utils.findRequiredViewAsType(source, R.id.txt_ee_name, "field 'txtEeName'", TextView.class);
    target.txtOrderSerial = Utils.findRequiredViewAsType(source, R.id.txt_order_serial, "field 'txtOrderSerial'", TextView.class);
    target.imgFixMode = Utils.findRequiredViewAsType(source, R.id.img_fix_mode, "field 'imgFixMode'", ImageView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtCatName = Utils.findRequiredViewAsType(source, R.id.txt_cat_name, "field 'txtCatName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtAppointment = Utils.findRequiredViewAsType(source, R.id.txt_appointment, "field 'txtAppointment'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtDescribe = Utils.findRequiredViewAsType(source, R.id.txt_describe, "field 'txtDescribe'", TextView.class);
    target.txtMaterialCount = Utils.findRequiredViewAsType(source, R.id.txt_material_count, "field 'txtMaterialCount'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    // The description names both the field and the onClick method, so a missing txt_cancel reports
    // both in its exception.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onClick'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one until the main thread
    // re-enables it, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The extra button gets only its field here; no listener is attached to it.
    target.txtExtral = Utils.findRequiredViewAsType(source, R.id.txt_extral, "field 'txtExtral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEeName = null;
    target.txtOrderSerial = null;
    target.imgFixMode = null;
    target.txtStatus = null;
    target.txtCatName = null;
    target.txtPrice = null;
    target.txtAppointment = null;
    target.txtAddress = null;
    target.txtDescribe = null;
    target.txtMaterialCount = null;
    target.txtTotal = null;
    target.txtCancel = null;
    target.txtSubmit = null;
    target.txtExtral = null;

    // Detaching the listeners stops a later tap from calling onClick on an adapter whose fields
    // are already null.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtSubmitView.setOnClickListener(null);
    txtSubmitView = null;
  }
}
