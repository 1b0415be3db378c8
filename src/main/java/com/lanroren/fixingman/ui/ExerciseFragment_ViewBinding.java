/*
 * Binds swipe_layout and rv_list from the fragment's view into ExerciseFragment and nulls both on
 * unbind. If either id is missing or of another type, findRequiredViewAsType throws.
 */
package com.lanroren.fixingman.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
  private ExerciseFragment target;

  public ExerciseFragment_ViewBinding(ExerciseFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExerciseFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.rvList = null;
  }
}
