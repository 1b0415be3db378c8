/*
 * Binds the use_card TextView of CardPaySuccessFragment's layout to its userCard field, and nulls
 * it again on unbind. A second unbind throws IllegalStateException.
 */
package com.lanroren.fixingman.ui.card.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class CardPaySuccessFragment_ViewBinding implements Unbinder {
  private CardPaySuccessFragment target;

  public CardPaySuccessFragment_ViewBinding(CardPaySuccessFragment target, View source) {
    this.target = target;

    // Throws if R.id.use_card is missing or is not a TextView.
    target.userCard = Utils.findRequiredViewAsType(source, R.id.use_card, "field 'userCard'", TextView.class);
  }

  @Override
  public void unbind() {
    CardPaySuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userCard = null;
  }
}
