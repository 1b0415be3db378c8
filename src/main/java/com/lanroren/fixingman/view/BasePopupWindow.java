package com.lanroren.fixingman.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup over an activity: full width, wrapped height, dismissed by a touch outside; subclasses set
 * the content view and may override onDismiss.
 */
public class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    protected Activity activity;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss() {
    }
}
