/*
 * Connects SearchGoodsFragment's rvList to the R.id.rv_list view when constructed, and clears both
 * that field and its own target on unbind, so it can be unbound once.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class SearchGoodsFragment_ViewBinding implements Unbinder {
    private SearchGoodsFragment target;

    public SearchGoodsFragment_ViewBinding(SearchGoodsFragment target, View source) {
        this.target = target;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchGoodsFragment target = this.target;
        if (target == null) {
            // A second call finds target null and fails instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvList = null;
    }
}
