/*
 * Connects a FixActivity to its layout. The constructor finds the top bar and the content frame in
 * source by id and stores them in the activity's fields, failing with a message that names the
 * field if a view is missing or has the wrong type. unbind clears both fields.
 */
package com.lanroren.fixingman.ui.fix;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

public class FixActivity_ViewBinding implements Unbinder {
  private FixActivity target;

  public FixActivity_ViewBinding(final FixActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FixActivity target = this.target;
    // The target is dropped on the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.flContent = null;
  }
}
