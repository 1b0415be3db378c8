/*
 * Fills rvList from rv_list in the given view when constructed; unbind nulls it and throws if that
 * was already done.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

/**
 * ButterKnife binder for DetailListFragment: rv_list.
 */
public class DetailListFragment_ViewBinding implements Unbinder {
    private DetailListFragment target;

    /**
     * To be called on the UI thread.
     */
    @UiThread
    public DetailListFragment_ViewBinding(DetailListFragment target, View source) {
        this.target = target;

        // A missing rv_list, or one that is not a RecyclerView, throws here and names the field.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DetailListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the field makes any second call fail early.
        this.target = null;

        target.rvList = null;
    }
}
