/*
 * Assigns ServiceCardActivity's flContent and topBar from the window views by id, and unbind sets
 * both back to null.
 */
package com.lanroren.fixingman.ui.card;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

public class ServiceCardActivity_ViewBinding implements Unbinder {
  private ServiceCardActivity target;

  public ServiceCardActivity_ViewBinding(ServiceCardActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCardActivity_ViewBinding(ServiceCardActivity target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    ServiceCardActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.topBar = null;
  }
}
