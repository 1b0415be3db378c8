/*
 * Fills ProblemFragment's tab layout and fragment container fields from the inflated layout and
 * clears both in unbind. After unbind, tablayout is null, which the category callback checks
 * before building tabs.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ProblemFragment_ViewBinding implements Unbinder {
  private ProblemFragment target;

  public ProblemFragment_ViewBinding(ProblemFragment target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in the layout; a missing one or a wrong view type makes binding throw
    // with the quoted field name.
    view = Utils.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = Utils.castView(view, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = Utils.castView(view, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProblemFragment target = this.target;
    // Calling unbind twice throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.fragmentContainer = null;
  }
}
