/*
 * Connects the fields of an OrderMaterialView to the views with matching ids under a source view,
 * and clears them again on unbind. The one-argument constructor uses the view itself as the search
 * root, which is the case when OrderMaterialView.init binds the layout it inflated into itself.
 */
package com.lanroren.fixingman.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class OrderMaterialView_ViewBinding implements Unbinder {
  private OrderMaterialView target;

  public OrderMaterialView_ViewBinding(OrderMaterialView target) {
    this(target, target);
  }

  public OrderMaterialView_ViewBinding(OrderMaterialView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type, and it names the field in the message.
    target.txtCatName = Utils.findRequiredViewAsType(source, R.id.txt_cat_name, "field 'txtCatName'", TextView.class);
    target.imgHide = Utils.findRequiredViewAsType(source, R.id.img_hide, "field 'imgHide'", ImageView.class);
    target.llMaterialHide = Utils.findRequiredViewAsType(source, R.id.ll_material_hide, "field 'llMaterialHide'", LinearLayout.class);
    target.llFixMaterial = Utils.findRequiredViewAsType(source, R.id.ll_fix_material, "field 'llFixMaterial'", LinearLayout.class);
    target.llMaterialContent = Utils.findRequiredViewAsType(source, R.id.ll_material_content, "field 'llMaterialContent'", LinearLayout.class);
    target.llMaterial = Utils.findRequiredViewAsType(source, R.id.ll_material, "field 'llMaterial'", LinearLayout.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderMaterialView target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCatName = null;
    target.imgHide = null;
    target.llMaterialHide = null;
    target.llFixMaterial = null;
    target.llMaterialContent = null;
    target.llMaterial = null;
    target.tvClass = null;
  }
}
