/*
 * Butter Knife binding for `AttendanceViewMap`. The constructor finds the top bar, map, list and
 * search bar in the source view, assigns them to the activity's fields, and routes clicks on
 * `ll_btn` to `target.onClick()` through a debouncing listener. `unbind` reverses this once,
 * clearing the fields and the listener.
 */
package com.lanroren.fixingman.location;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

public class AttendanceViewMap_ViewBinding implements Unbinder {
  private AttendanceViewMap target;

  private View llBtnView;

  public AttendanceViewMap_ViewBinding(AttendanceViewMap target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceViewMap_ViewBinding(final AttendanceViewMap target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is absent or the view has another type, so a
    // layout change shows up as an immediate error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_btn, "field 'llSearch'", LinearLayout.class);
    // The button view is kept so `unbind` can remove its listener.
    llBtnView = view;
    // `DebouncingOnClickListener` drops repeated clicks that arrive in quick succession, so one
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceViewMap target = this.target;
    // `target` is cleared on the first call, so a second `unbind` throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mMapView = null;
    target.rvList = null;
    target.llSearch = null;

    llBtnView.setOnClickListener(null);
    llBtnView = null;
  }
}
