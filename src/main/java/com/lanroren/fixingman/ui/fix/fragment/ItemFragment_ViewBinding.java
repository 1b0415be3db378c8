/*
 * Sets ItemFragment's llContent to the LinearLayout under ll_content in the source view when
 * built, and on unbind clears both that field and its own reference to the fragment.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class ItemFragment_ViewBinding implements Unbinder {
  private ItemFragment target;

  public ItemFragment_ViewBinding(final ItemFragment target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ItemFragment target = this.target;
    // Because the first unbind nulls target, a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
  }
}
