/*
 * Connects a CommonDialog to its title, content, cancel, confirm and content-container views, and
 * routes taps on the last three to the dialog's onClick(View). Missing or wrongly typed views make
 * the Utils lookups throw. unbind clears the fields, removes the three listeners and may run only
 * once.
 */
package com.lanroren.fixingman.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class CommonDialog_ViewBinding implements Unbinder {
    private CommonDialog target;

    /**
     * These keep the three clickable views so unbind can detach their listeners without going
     * through the dialog's fields.
     */
    private View txtCancelViewRef;
    private View txtSureViewRef;
    private View llContentViewRef;

    public CommonDialog_ViewBinding(CommonDialog target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        // Found as a plain View, then cast. The description covers both the txtCancel field and
        // onClick for error messages.
        view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onClick'");
        target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        txtCancelViewRef = view;
        // All three listeners call the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_sure, "field 'txtSure' and method 'onClick'");
        target.txtSure = Utils.castView(view, R.id.txt_sure, "field 'txtSure'", TextView.class);
        txtSureViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
        target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        llContentViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls target first, so a second call hits the check and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        CommonDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTitle = null;
        target.txtContent = null;
        target.txtCancel = null;
        target.txtSure = null;
        target.llContent = null;

        // The constructor set all three references, so none is null on the first unbind.
        txtCancelViewRef.setOnClickListener(null);
        txtCancelViewRef = null;
        txtSureViewRef.setOnClickListener(null);
        txtSureViewRef = null;
        llContentViewRef.setOnClickListener(null);
        llContentViewRef = null;
    }
}
