/*
 * Binds ServiceCardFragment's card list and city text from its layout into the fragment's fields,
 * and clears both on unbind. A second unbind throws IllegalStateException.
 */
package com.lanroren.fixingman.ui.card.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class ServiceCardFragment_ViewBinding implements Unbinder {
  private ServiceCardFragment target;

  public ServiceCardFragment_ViewBinding(ServiceCardFragment target, View source) {
    this.target = target;

    // The list's id is service_card_rv; a missing view or a different type throws here.
    target.cardRv = Utils.findRequiredViewAsType(source, R.id.service_card_rv, "field 'cardRv'", EmptyRecyclerView.class);
    target.userCity = Utils.findRequiredViewAsType(source, R.id.use_city, "field 'userCity'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardRv = null;
    target.userCity = null;
  }
}
