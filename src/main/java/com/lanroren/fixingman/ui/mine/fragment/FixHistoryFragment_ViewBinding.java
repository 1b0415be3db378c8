/*
 * Connects FixHistoryFragment's rvList to the rv_list view of a given layout, and clears that
 * field again when unbind is called.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class FixHistoryFragment_ViewBinding implements Unbinder {
    private FixHistoryFragment target;

    @UiThread
    public FixHistoryFragment_ViewBinding(FixHistoryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if rv_list is missing or is not an EmptyRecyclerView,
        // naming rvList in the error text.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FixHistoryFragment target = this.target;
        // The target is nulled before the field is cleared, so a second unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
