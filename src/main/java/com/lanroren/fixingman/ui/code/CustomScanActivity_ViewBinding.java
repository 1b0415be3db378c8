/*
 * Fills the scan activity's two annotated view fields by id lookup, and sets them back to null on
 * unbind.
 */
package com.lanroren.fixingman.ui.code;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

public class CustomScanActivity_ViewBinding implements Unbinder {
  private CustomScanActivity target;

  @UiThread
  public CustomScanActivity_ViewBinding(CustomScanActivity target) {
    // This form searches the whole window's decor view, so the activity's content view must be set
    // before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomScanActivity_ViewBinding(CustomScanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.dbvCustom = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'dbvCustom'", DecoratedBarcodeView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    CustomScanActivity target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dbvCustom = null;
    target.topBar = null;
  }
}
