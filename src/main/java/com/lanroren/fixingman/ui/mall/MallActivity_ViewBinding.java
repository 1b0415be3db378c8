/*
 * ButterKnife binder for MallActivity. It fills topBar and flContent from a view tree and nulls
 * them again in unbind, which may run only once.
 */
package com.lanroren.fixingman.ui.mall;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

public class MallActivity_ViewBinding implements Unbinder {
    private MallActivity target;

    public MallActivity_ViewBinding(MallActivity target) {
        // With no view given, the whole window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MallActivity_ViewBinding(MallActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.flContent = null;
    }
}
