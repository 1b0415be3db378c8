/*
 * A popup that covers the whole window over a dimmed background, takes focus and closes on an
 * outside touch; it routes every dismissal into its own onDismiss().
 */
package com.lanroren.fixingman.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 全屏弹窗: fills the window over a dimmed background; subclasses set the content and may override
 * onDismiss().
 */
public class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    protected Activity activity;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 0x80000000 is black at half alpha (0x80 of 0xFF), which gives the dimmed area around the
        // content.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Registering itself means a subclass only overrides onDismiss(). A later
        // setOnDismissListener call would replace this hook.
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
    }
}
