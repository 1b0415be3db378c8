/*
 * Looks up the two views of a CardBagActivity by id, stores them in its fields, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.lanroren.fixingman.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

public class CardBagActivity_ViewBinding implements Unbinder {
  private CardBagActivity target;

  @UiThread
  public CardBagActivity_ViewBinding(CardBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBagActivity_ViewBinding(CardBagActivity target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBagActivity target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.topBar = null;
  }
}
