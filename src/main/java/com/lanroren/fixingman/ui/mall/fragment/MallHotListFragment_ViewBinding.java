/*
 * Binds the single EmptyRecyclerView with id rv_list into MallHotListFragment.rvList and nulls
 * that field on unbind. A second unbind throws, because the first call clears the target
 * reference.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class MallHotListFragment_ViewBinding implements Unbinder {
  private MallHotListFragment target;

  public MallHotListFragment_ViewBinding(MallHotListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
  }

  @Override
  public void unbind() {
    MallHotListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
