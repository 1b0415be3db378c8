/*
 * Binds CodeFragment's imgCode and headTv to img_code and head_tv inside the fragment's root view,
 * and clears both on unbind.
 */
package com.lanroren.fixingman.ui.setting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class CodeFragment_ViewBinding implements Unbinder {
    private CodeFragment target;

    public CodeFragment_ViewBinding(CodeFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or holds a view of another type.
        target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
        target.headTv = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'headTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CodeFragment target = this.target;
        // target is nulled on the first unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCode = null;
        target.headTv = null;
    }
}
