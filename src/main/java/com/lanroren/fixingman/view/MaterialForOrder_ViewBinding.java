/*
 * Resolves the six views of a MaterialForOrder by id when constructed, and clears them again on
 * unbind. The one-argument constructor searches inside the target itself, which matches how init
 * binds the inflated layout.
 */
package com.lanroren.fixingman.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class MaterialForOrder_ViewBinding implements Unbinder {
  private MaterialForOrder target;

  public MaterialForOrder_ViewBinding(MaterialForOrder target) {
    this(target, target);
  }

  /**
   * source is the view tree searched, and target receives the found views.
   */
  public MaterialForOrder_ViewBinding(MaterialForOrder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, naming the field in
    // the message. A layout that drops an id therefore fails here at binding time rather than
    // later in updateUI.
    target.imgMaterialCover = Utils.findRequiredViewAsType(source, R.id.img_material_cover, "field 'imgMaterialCover'", ImageView.class);
    target.txtMaterialName = Utils.findRequiredViewAsType(source, R.id.txt_material_name, "field 'txtMaterialName'", TextView.class);
    target.txtMaterialPrice = Utils.findRequiredViewAsType(source, R.id.txt_material_price, "field 'txtMaterialPrice'", TextView.class);
    target.txtMaterialCount = Utils.findRequiredViewAsType(source, R.id.txt_material_count, "field 'txtMaterialCount'", TextView.class);
    target.txtInstallUnitPrice = Utils.findRequiredViewAsType(source, R.id.txt_install_unit_price, "field 'txtInstallUnitPrice'", TextView.class);
    target.txtTotalUnitPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_unit_price, "field 'txtTotalUnitPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialForOrder target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calling updateUI on the old target would reach null view fields.
    target.imgMaterialCover = null;
    target.txtMaterialName = null;
    target.txtMaterialPrice = null;
    target.txtMaterialCount = null;
    target.txtInstallUnitPrice = null;
    target.txtTotalUnitPrice = null;
  }
}
