/*
 * Connects MessageDetail's five view fields to the views with matching ids in a given root, and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of another type
 * fails at bind time.
 */
package com.lanroren.fixingman.ui.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class MessageDetail_ViewBinding implements Unbinder {
  private MessageDetail target;

  @UiThread
  public MessageDetail_ViewBinding(MessageDetail target, View source) {
    this.target = target;

    target.txtSn = Utils.findRequiredViewAsType(source, R.id.txt_sn, "field 'txtSn'", TextView.class);
    target.llSn = Utils.findRequiredViewAsType(source, R.id.ll_sn, "field 'llSn'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDescribe = Utils.findRequiredViewAsType(source, R.id.txt_describe, "field 'txtDescribe'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetail target = this.target;
    // Clearing target first makes unbind one-shot, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // MessageDetail.updateUI checks for these nulls to skip updates that arrive late.
    target.txtSn = null;
    target.llSn = null;
    target.txtName = null;
    target.txtDescribe = null;
    target.txtTime = null;
  }
}
