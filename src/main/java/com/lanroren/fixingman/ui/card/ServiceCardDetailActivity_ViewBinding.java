/*
 * Assigns ServiceCardDetailActivity's flContent and topBar from the window views by id, and unbind
 * sets both back to null.
 */
package com.lanroren.fixingman.ui.card;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

public class ServiceCardDetailActivity_ViewBinding implements Unbinder {
  private ServiceCardDetailActivity target;

  public ServiceCardDetailActivity_ViewBinding(ServiceCardDetailActivity target) {
    // With no source given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCardDetailActivity_ViewBinding(ServiceCardDetailActivity target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    ServiceCardDetailActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.topBar = null;
  }
}
