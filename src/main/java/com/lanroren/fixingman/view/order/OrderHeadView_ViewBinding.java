/*
 * Looks up the eighteen child views of an OrderHeadView layout by id, assigns them to its fields,
 * and nulls them all on unbind, following ButterKnife's Unbinder pattern. OrderHeadView.init
 * reaches this constructor through ButterKnife.bind and immediately hides llAppointment,
 * llRepairtime and llPresetFix, so those three must be bound here.
 */
package com.lanroren.fixingman.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class OrderHeadView_ViewBinding implements Unbinder {
  private OrderHeadView target;

  /**
   * The view serves as its own search root, matching a layout inflated into itself.
   */
  public OrderHeadView_ViewBinding(OrderHeadView target) {
    this(target, target);
  }

  public OrderHeadView_ViewBinding(OrderHeadView target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or wrong view class throws, naming the field, so the
    // inflated layout must contain all eighteen ids with these types.
    target.imgOption = Utils.findRequiredViewAsType(source, R.id.img_option, "field 'imgOption'", ImageView.class);
    target.txtOption = Utils.findRequiredViewAsType(source, R.id.txt_option, "field 'txtOption'", TextView.class);
    target.txtFixMode = Utils.findRequiredViewAsType(source, R.id.txt_fix_mode, "field 'txtFixMode'", TextView.class);
    target.txtOptionStr = Utils.findRequiredViewAsType(source, R.id.txt_option_str, "field 'txtOptionStr'", TextView.class);
    target.imgStep = Utils.findRequiredViewAsType(source, R.id.img_step, "field 'imgStep'", ImageView.class);
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // The field tvNationode is filled from id tv_nation_code; the names differ, so search by the
    // id when editing the layout.
    target.tvNationode = Utils.findRequiredViewAsType(source, R.id.tv_nation_code, "field 'tvNationode'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tvInfoAddress'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.txtCatName = Utils.findRequiredViewAsType(source, R.id.txt_cat_name, "field 'txtCatName'", TextView.class);
    target.txtMaterialType = Utils.findRequiredViewAsType(source, R.id.txt_material_type, "field 'txtMaterialType'", TextView.class);
    target.txtAppointmentTime = Utils.findRequiredViewAsType(source, R.id.txt_appointment_time, "field 'txtAppointmentTime'", TextView.class);
    target.txtPresetRepairTime = Utils.findRequiredViewAsType(source, R.id.txt_preset_repair_time, "field 'txtPresetRepairTime'", TextView.class);
    // These three rows must exist in the layout even if they are never shown, because init hides
    // them right after binding.
    target.llAppointment = Utils.findRequiredViewAsType(source, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    target.llRepairtime = Utils.findRequiredViewAsType(source, R.id.ll_repairtime, "field 'llRepairtime'", LinearLayout.class);
    target.llPresetFix = Utils.findRequiredViewAsType(source, R.id.ll_preset_fix, "field 'llPresetFix'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderHeadView target = this.target;
    // The target is dropped before the fields are cleared, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calling updateUI or any time setter on the view would dereference null fields.
    target.imgOption = null;
    target.txtOption = null;
    target.txtFixMode = null;
    target.txtOptionStr = null;
    target.imgStep = null;
    target.tvInfoName = null;
    target.tvMobile = null;
    target.tvNationode = null;
    target.llName = null;
    target.tvInfoAddress = null;
    target.llInfo = null;
    target.txtCatName = null;
    target.txtMaterialType = null;
    target.txtAppointmentTime = null;
    target.txtPresetRepairTime = null;
    target.llAppointment = null;
    target.llRepairtime = null;
    target.llPresetFix = null;
  }
}
