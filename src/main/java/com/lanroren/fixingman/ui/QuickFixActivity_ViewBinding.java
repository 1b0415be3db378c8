/*
 * Binds the top_bar view into QuickFixActivity.topBar and clears it on unbind.
 */
package com.lanroren.fixingman.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

public class QuickFixActivity_ViewBinding implements Unbinder {
  private QuickFixActivity target;

  /**
   * Searches the window's decor view, so it needs the content view to be set already.
   */
  public QuickFixActivity_ViewBinding(QuickFixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickFixActivity_ViewBinding(QuickFixActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    QuickFixActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
