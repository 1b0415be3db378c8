/*
 * Binds service_name_tv and remain_count_tv of a CardChildServiceView to its fields; unbind clears
 * them, and calling it a second time throws.
 */
package com.lanroren.fixingman.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class CardChildServiceView_ViewBinding implements Unbinder {
  private CardChildServiceView target;

  public CardChildServiceView_ViewBinding(CardChildServiceView target) {
    // One-argument form: the view itself is the source, so both ids are searched among its own
    // children.
    this(target, target);
  }

  public CardChildServiceView_ViewBinding(CardChildServiceView target, View source) {
    this.target = target;

    target.service_name_tv = Utils.findRequiredViewAsType(source, R.id.service_name_tv, "field 'service_name_tv'", TextView.class);
    target.remain_count_tv = Utils.findRequiredViewAsType(source, R.id.remain_count_tv, "field 'remain_count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    CardChildServiceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.service_name_tv = null;
    target.remain_count_tv = null;
  }
}
