/*
 * Binds the stuff list view into ManagerFragment and clears it on unbind. A missing rv_list id or
 * a view of another type makes the constructor throw, and unbinding twice throws
 * IllegalStateException.
 */
package com.lanroren.fixingman.ui.setting.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class ManagerFragment_ViewBinding implements Unbinder {
  private ManagerFragment target;

  public ManagerFragment_ViewBinding(ManagerFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
  }

  @Override
  public void unbind() {
    ManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
