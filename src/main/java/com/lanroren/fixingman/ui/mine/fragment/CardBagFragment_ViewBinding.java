/*
 * ButterKnife binder for CardBagFragment. The tab layout, the EmptyRecyclerView and the
 * SwipeRefreshLayout are all found in the fragment's view when constructed. All three are nulled
 * in unbind, which may run only once.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class CardBagFragment_ViewBinding implements Unbinder {
  private CardBagFragment target;

  public CardBagFragment_ViewBinding(final CardBagFragment target, View source) {
    this.target = target;

    // Each of the three lookups throws if its id is missing or its view has another type, so the
    // layout must hold all three.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.cardBagRv = Utils.findRequiredViewAsType(source, R.id.card_bag_rv, "field 'cardBagRv'", EmptyRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CardBagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Any unbind after this one throws at the check above.
    this.target = null;

    target.tablayout = null;
    target.cardBagRv = null;
    target.swipeRefreshLayout = null;
  }
}
