/*
 * Fills the five view fields of FixMasterFragment by id lookup in the fragment view, and resets
 * them to null on unbind, which succeeds only once per binding.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.lanroren.fixingman.R;

public class FixMasterFragment_ViewBinding implements Unbinder {
  private FixMasterFragment target;

  @UiThread
  public FixMasterFragment_ViewBinding(FixMasterFragment target, View source) {
    this.target = target;

    // The found view is cast to the given class, so the view with this id must be a
    // CircularImageView or a subclass, or binding fails with an error naming imgHead.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircularImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.llStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    target.txtDescribe = Utils.findRequiredViewAsType(source, R.id.txt_describe, "field 'txtDescribe'", TextView.class);
  }

  @Override
  public void unbind() {
    FixMasterFragment target = this.target;
    // Rejects a repeated unbind, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, fragment code that runs after onDestroyView must check them
    // for null before use.
    target.imgHead = null;
    target.txtName = null;
    target.txtPhone = null;
    target.llStar = null;
    target.txtDescribe = null;
  }
}
