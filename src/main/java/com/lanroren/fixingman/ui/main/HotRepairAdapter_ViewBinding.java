/*
 * Fills the fifteen view fields of a HotRepairAdapter from a given row view and clears them again
 * on unbind. Every lookup is required, so construction throws if the row lacks any of the ids or
 * holds a view of another type there. No listeners are attached here, since the adapter sets its
 * own in convert. unbind may run only once per instance.
 */
package com.lanroren.fixingman.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class HotRepairAdapter_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the binding as cleared.
   */
  private HotRepairAdapter target;

  /**
   * Only this two-argument form exists, so the caller must pass the row view to search; lookups
   * are limited to views under source.
   */
  public HotRepairAdapter_ViewBinding(HotRepairAdapter target, View source) {
    this.target = target;

    target.main_iv = Utils.findRequiredViewAsType(source, R.id.main_iv, "field 'main_iv'", ImageView.class);
    target.child_img_1 = Utils.findRequiredViewAsType(source, R.id.child_img_1, "field 'child_img_1'", ImageView.class);
    target.child_img_2 = Utils.findRequiredViewAsType(source, R.id.child_img_2, "field 'child_img_2'", ImageView.class);
    target.child_img_3 = Utils.findRequiredViewAsType(source, R.id.child_img_3, "field 'child_img_3'", ImageView.class);
    target.child_img_4 = Utils.findRequiredViewAsType(source, R.id.child_img_4, "field 'child_img_4'", ImageView.class);
    target.child_txt_1 = Utils.findRequiredViewAsType(source, R.id.child_txt_1, "field 'child_txt_1'", TextView.class);
    target.child_txt_2 = Utils.findRequiredViewAsType(source, R.id.child_txt_2, "field 'child_txt_2'", TextView.class);
    target.child_txt_3 = Utils.findRequiredViewAsType(source, R.id.child_txt_3, "field 'child_txt_3'", TextView.class);
    target.child_txt_4 = Utils.findRequiredViewAsType(source, R.id.child_txt_4, "field 'child_txt_4'", TextView.class);
    target.child_rl_1 = Utils.findRequiredViewAsType(source, R.id.child_rl_1, "field 'child_rl_1'", RelativeLayout.class);
    target.child_rl_2 = Utils.findRequiredViewAsType(source, R.id.child_rl_2, "field 'child_rl_2'", RelativeLayout.class);
    target.child_rl_3 = Utils.findRequiredViewAsType(source, R.id.child_rl_3, "field 'child_rl_3'", RelativeLayout.class);
    target.child_rl_4 = Utils.findRequiredViewAsType(source, R.id.child_rl_4, "field 'child_rl_4'", RelativeLayout.class);
    target.main_type_name = Utils.findRequiredViewAsType(source, R.id.main_type_name, "field 'main_type_name'", TextView.class);
    target.type_rl = Utils.findRequiredViewAsType(source, R.id.type_rl, "field 'type_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HotRepairAdapter target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the adapter holds no views of the row, so its fields must be bound again before
    // convert writes to them.
    target.main_iv = null;
    target.child_img_1 = null;
    target.child_img_2 = null;
    target.child_img_3 = null;
    target.child_img_4 = null;
    target.child_txt_1 = null;
    target.child_txt_2 = null;
    target.child_txt_3 = null;
    target.child_txt_4 = null;
    target.child_rl_1 = null;
    target.child_rl_2 = null;
    target.child_rl_3 = null;
    target.child_rl_4 = null;
    target.main_type_name = null;
    target.type_rl = null;
  }
}
