/*
 * Finds flContent and topBar in the activity's view when constructed and nulls both in unbind; a
 * second unbind throws IllegalStateException.
 */
package com.lanroren.fixingman.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

/**
 * ButterKnife binder for RechargeActivity: fl_content and top_bar.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Searches the window's decor view, so the activity's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws, with the quoted field name in the
        // message.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.topBar = null;
    }
}
