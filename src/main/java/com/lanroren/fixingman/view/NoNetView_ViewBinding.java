/*
 * Fills and clears the message text and cover image fields of a NoNetView for ButterKnife.
 */
package com.lanroren.fixingman.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class NoNetView_ViewBinding implements Unbinder {
  private NoNetView target;

  public NoNetView_ViewBinding(NoNetView target) {
    this(target, target);
  }

  public NoNetView_ViewBinding(NoNetView target, View source) {
    this.target = target;

    // Throws on a missing id or wrong view type, so the layout must keep both ids.
    target.message = Utils.findRequiredViewAsType(source, R.id.no_net_tv, "field 'message'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.no_net_iv, "field 'cover'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoNetView target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.cover = null;
  }
}
