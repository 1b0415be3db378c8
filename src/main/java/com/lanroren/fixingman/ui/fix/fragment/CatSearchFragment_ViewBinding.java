/*
 * Looks up the search fragment's result label, grid and two panels by id in the fragment view, and
 * nulls them on unbind. catSearch's txtSearch check relies on those nulls to detect that the view
 * is gone.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class CatSearchFragment_ViewBinding implements Unbinder {
  private CatSearchFragment target;

  @UiThread
  public CatSearchFragment_ViewBinding(CatSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the fragment layout
    // must contain all four views.
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", GridView.class);
    target.no_rl = Utils.findRequiredViewAsType(source, R.id.no_rl, "field 'no_rl'", RelativeLayout.class);
    target.grid_rl = Utils.findRequiredViewAsType(source, R.id.grid_rl, "field 'grid_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CatSearchFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSearch = null;
    target.grid = null;
    target.no_rl = null;
    target.grid_rl = null;
  }
}
