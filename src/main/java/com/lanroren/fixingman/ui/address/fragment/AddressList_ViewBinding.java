/*
 * Binds a list fragment's recycler view and create-address text to views inside a given root, and
 * clears them in unbind.
 */
package com.lanroren.fixingman.ui.address.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class AddressList_ViewBinding implements Unbinder {
    private AddressList target;

    /**
     * There is only a root-view constructor, so the caller supplies the fragment's view.
     */
    public AddressList_ViewBinding(AddressList target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvCreateAddress = Utils.findRequiredViewAsType(source, R.id.tv_create_address, "field 'tvCreateAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        AddressList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second call finds null and throws.
        this.target = null;

        target.rvList = null;
        target.tvCreateAddress = null;
    }
}
