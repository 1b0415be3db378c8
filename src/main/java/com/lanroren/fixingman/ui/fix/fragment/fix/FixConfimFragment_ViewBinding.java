/*
 * Connects the fragment's view fields to views in an inflated layout and later releases them. The
 * constructor looks up each id in source, checks the view's type and assigns it to the matching
 * field of target. unbind sets those same fields back to null. Each binding can be unbound only
 * once.
 */
package com.lanroren.fixingman.ui.fix.fragment.fix;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class FixConfimFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private FixConfimFragment target;

  public FixConfimFragment_ViewBinding(FixConfimFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws IllegalStateException when the id is absent from
    // source or the view is not of the given class, naming the quoted field in the message. The
    // ids must therefore all exist in the layout that source comes from.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.txtCatName = Utils.findRequiredViewAsType(source, R.id.txt_cat_name, "field 'txtCatName'", TextView.class);
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'tvInfoAddress'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.txtAppointment = Utils.findRequiredViewAsType(source, R.id.txt_appointment, "field 'txtAppointment'", TextView.class);
    target.llAppointment = Utils.findRequiredViewAsType(source, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    target.txtMasterName = Utils.findRequiredViewAsType(source, R.id.txt_master_name, "field 'txtMasterName'", TextView.class);
    target.llFix = Utils.findRequiredViewAsType(source, R.id.ll_fix, "field 'llFix'", LinearLayout.class);
    target.editProblem = Utils.findRequiredViewAsType(source, R.id.edit_problem, "field 'editProblem'", EditText.class);
    target.txtEditSize = Utils.findRequiredViewAsType(source, R.id.txt_edit_size, "field 'txtEditSize'", TextView.class);
    target.llDescribe = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'llDescribe'", LinearLayout.class);
    target.txtServerEe = Utils.findRequiredViewAsType(source, R.id.txt_server_ee, "field 'txtServerEe'", TextView.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the shared reference be dropped first while the fields below are still
    // cleared through it.
    FixConfimFragment target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment stops referencing the old
    // view hierarchy; a field added above needs a matching line below.
    target.scrollView = null;
    target.txtCatName = null;
    target.tvInfoName = null;
    target.tvMobile = null;
    target.llName = null;
    target.tvInfoAddress = null;
    target.llInfo = null;
    target.txtAppointment = null;
    target.llAppointment = null;
    target.txtMasterName = null;
    target.llFix = null;
    target.editProblem = null;
    target.txtEditSize = null;
    target.llDescribe = null;
    target.txtServerEe = null;
    target.txtSubmit = null;
    target.llSubmit = null;
  }
}
