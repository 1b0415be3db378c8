/*
 * Binds CityLocationActivity's top bar and content frame from a view tree and clears them on
 * unbind. The one-argument constructor uses the activity's window decor view as that tree. Each
 * lookup throws if the view is missing or has another type, and a second unbind throws
 * IllegalStateException.
 */
package com.lanroren.fixingman.location;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

public class CityLocationActivity_ViewBinding implements Unbinder {
    private CityLocationActivity target;

    public CityLocationActivity_ViewBinding(CityLocationActivity target) {
        // The window's decor view is the root, so both views are looked up anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public CityLocationActivity_ViewBinding(CityLocationActivity target, View source) {
        this.target = target;

        // activity_setting holds both views.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CityLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a later unbind call reaches the exception above.
        this.target = null;

        target.topBar = null;
        target.flContent = null;
    }
}
