/*
 * Connects the views of a FixInfoHeader to its fields and wires seven of them to target.onClick.
 * The constructor finds each required id under source, casts it into its field, and for clickable
 * ids also keeps the view and sets a debouncing click listener. unbind() nulls every field, then
 * removes those listeners and forgets the kept views. It may run only once, after the constructor.
 */
package com.lanroren.fixingman.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class FixInfoHeader_ViewBinding implements Unbinder {
  private FixInfoHeader target;

  /**
   * Each clickable view is kept separately from target's field, so unbind() can remove its
   * listener after the fields are nulled.
   */
  private View view_txt_delivery_material;

  private View view_txt_self_material;

  private View view_ll_appointment;

  private View view_ll_fix;

  private View view_ll_other_info;

  private View view_ll_plan;

  private View view_ll_client_info;

  /**
   * Any missing id or wrong view type throws from ButterKnife during construction, with the quoted
   * field and method text in the message.
   */
  public FixInfoHeader_ViewBinding(final FixInfoHeader target, View source) {
    this.target = target;

    // Reused for each clickable id: found once, cast into the field, kept in its own member, then
    // given the listener.
    View view;
    target.txtFixProblem = Utils.findRequiredViewAsType(source, R.id.txt_fix_problem, "field 'txtFixProblem'", TextView.class);
    // findRequiredView does only the lookup; the type check comes next in castView, which is why
    // the view goes through a local first.
    view = Utils.findRequiredView(source, R.id.ll_appointment, "field 'llAppointment' and method 'onClick'");
    target.llAppointment = Utils.castView(view, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    view_ll_appointment = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven views call the same target.onClick, which must tell them apart by the clicked
        // view.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fix, "field 'llFix' and method 'onClick'");
    target.llFix = Utils.castView(view, R.id.ll_fix, "field 'llFix'", LinearLayout.class);
    view_ll_fix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id decides what is bound: txtMasterName takes the view with id txt_fix_name.
    target.txtMasterName = Utils.findRequiredViewAsType(source, R.id.txt_fix_name, "field 'txtMasterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_other_info, "field 'llOther' and method 'onClick'");
    target.llOther = Utils.castView(view, R.id.ll_other_info, "field 'llOther'", LinearLayout.class);
    view_ll_other_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtOtherName = Utils.findRequiredViewAsType(source, R.id.txt_other_name, "field 'txtOtherName'", TextView.class);
    target.txtOtherPhone = Utils.findRequiredViewAsType(source, R.id.txt_other_phone, "field 'txtOtherPhone'", TextView.class);
    target.txtOtherAddress = Utils.findRequiredViewAsType(source, R.id.txt_other_address, "field 'txtOtherAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_plan, "field 'llPlan' and method 'onClick'");
    target.llPlan = Utils.castView(view, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    view_ll_plan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtPlan = Utils.findRequiredViewAsType(source, R.id.txt_plan, "field 'txtPlan'", TextView.class);
    // llDeliveryMaterial must be a RelativeLayout in the layout, unlike the LinearLayout rows
    // around it.
    target.llDeliveryMaterial = Utils.findRequiredViewAsType(source, R.id.ll_delivery_material, "field 'llDeliveryMaterial'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_self_material, "field 'txtSelfMaterial' and method 'onClick'");
    target.txtSelfMaterial = Utils.castView(view, R.id.txt_self_material, "field 'txtSelfMaterial'", TextView.class);
    view_txt_self_material = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both material choices go through onClick, so the header sees a tap on either the self or
    // delivery option.
    view = Utils.findRequiredView(source, R.id.txt_delivery_material, "field 'txtDeliveryMaterial' and method 'onClick'");
    target.txtDeliveryMaterial = Utils.castView(view, R.id.txt_delivery_material, "field 'txtDeliveryMaterial'", TextView.class);
    view_txt_delivery_material = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtDelivery = Utils.findRequiredViewAsType(source, R.id.txt_delivery, "field 'txtDelivery'", TextView.class);
    target.txtClientName = Utils.findRequiredViewAsType(source, R.id.txt_client_name, "field 'txtClientName'", TextView.class);
    target.txtClientPhone = Utils.findRequiredViewAsType(source, R.id.txt_client_phone, "field 'txtClientPhone'", TextView.class);
    target.txtClientAddress = Utils.findRequiredViewAsType(source, R.id.txt_client_address, "field 'txtClientAddress'", TextView.class);
    target.txtAppointment = Utils.findRequiredViewAsType(source, R.id.txt_appointment, "field 'txtAppointment'", TextView.class);
    // The client info row is clickable, while llClient below is bound only as a field.
    view = Utils.findRequiredView(source, R.id.ll_client_info, "field 'llClientInfo' and method 'onClick'");
    target.llClientInfo = Utils.castView(view, R.id.ll_client_info, "field 'llClientInfo'", LinearLayout.class);
    view_ll_client_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound last, after all click wiring; if it is missing, the listeners set above stay on their
    // views.
    target.llClient = Utils.findRequiredViewAsType(source, R.id.ll_client, "field 'llClient'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields can be cleared after this.target is
    // nulled.
    FixInfoHeader target = this.target;
    // A second unbind(), or one on an already cleared binding, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, FixInfoHeader code that reads these fields sees null.
    target.txtFixProblem = null;
    target.llAppointment = null;
    target.llFix = null;
    target.txtMasterName = null;
    target.llOther = null;
    target.txtOtherName = null;
    target.txtOtherPhone = null;
    target.txtOtherAddress = null;
    target.llPlan = null;
    target.txtPlan = null;
    target.llDeliveryMaterial = null;
    target.txtSelfMaterial = null;
    target.txtDeliveryMaterial = null;
    target.txtPrice = null;
    target.txtDelivery = null;
    target.txtClientName = null;
    target.txtClientPhone = null;
    target.txtClientAddress = null;
    target.txtAppointment = null;
    target.llClientInfo = null;
    target.llClient = null;

    // Each listener holds target through the final constructor parameter. Clearing it means later
    // clicks on these views can no longer reach the header.
    view_txt_delivery_material.setOnClickListener(null);
    view_txt_delivery_material = null;
    view_txt_self_material.setOnClickListener(null);
    view_txt_self_material = null;
    view_ll_appointment.setOnClickListener(null);
    view_ll_appointment = null;
    view_ll_fix.setOnClickListener(null);
    view_ll_fix = null;
    view_ll_other_info.setOnClickListener(null);
    view_ll_other_info = null;
    view_ll_plan.setOnClickListener(null);
    view_ll_plan = null;
    view_ll_client_info.setOnClickListener(null);
    view_ll_client_info = null;
  }
}
