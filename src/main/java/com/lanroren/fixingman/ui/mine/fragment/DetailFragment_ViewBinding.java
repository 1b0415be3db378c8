/*
 * Sets llContent from the given view on construction and nulls it on unbind; unbinding twice
 * throws.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

/**
 * ButterKnife binder for DetailFragment: ll_content.
 */
public class DetailFragment_ViewBinding implements Unbinder {
    private DetailFragment target;

    /**
     * Meant for the UI thread, the same thread as the view it reads.
     */
    @UiThread
    public DetailFragment_ViewBinding(DetailFragment target, View source) {
        this.target = target;

        // Throws if ll_content is missing or is not a LinearLayout.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the null check catches a repeated unbind.
        this.target = null;

        target.llContent = null;
    }
}
