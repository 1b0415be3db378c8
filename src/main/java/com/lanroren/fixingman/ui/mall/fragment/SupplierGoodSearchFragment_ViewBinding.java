/*
 * ButterKnife binder for SupplierGoodSearchFragment. rvList is set from rv_list when the binder is
 * made and set back to null in unbind.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class SupplierGoodSearchFragment_ViewBinding implements Unbinder {
    private SupplierGoodSearchFragment target;

    public SupplierGoodSearchFragment_ViewBinding(SupplierGoodSearchFragment target, View source) {
        this.target = target;

        // The quoted string names the field in the error thrown when rv_list is missing or is not
        // a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SupplierGoodSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind fails at the null check above.
        this.target = null;

        target.rvList = null;
    }
}
