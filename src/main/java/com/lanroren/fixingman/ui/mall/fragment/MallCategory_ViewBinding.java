/*
 * Fills MallCategory's tablayout and fragmentContainer fields from the given view by id.
 * findRequiredViewAsType fails when either view is missing or has another type. unbind nulls both
 * fields and drops the target reference.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class MallCategory_ViewBinding implements Unbinder {
    private MallCategory target;

    public MallCategory_ViewBinding(MallCategory target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MallCategory target = this.target;
        // Because target is cleared on the first call, a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.fragmentContainer = null;
    }
}
