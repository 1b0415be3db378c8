/*
 * Stand-in for EasyPopup 1.0.x (com.zyyoona7.lib; the library is not served): a PopupWindow around
 * a content view, with outside-touch dismiss and a dimmed window behind it.
 */
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context context;
    private PopupWindow popup;
    private View contentView;
    private int width;
    private int height;
    private boolean focusAndOutside;
    private boolean dim;
    private float dimValue = 0.7f;
    private int animationStyle;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(View view, int width, int height) {
        this.contentView = view;
        this.width = width;
        this.height = height;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dim = enable;
        return this;
    }

    public EasyPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    public EasyPopup setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public EasyPopup createPopup() {
        popup = new PopupWindow(contentView, width, height);
        popup.setFocusable(focusAndOutside);
        popup.setOutsideTouchable(focusAndOutside);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        if (animationStyle != 0) {
            popup.setAnimationStyle(animationStyle);
        }
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDim(1f);
            }
        });
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popup == null) {
            createPopup();
        }
        popup.showAtLocation(parent, gravity, x, y);
        if (dim) {
            // Dimming here lowers the whole window's alpha, unlike the library, which lays a dark
            // overlay over the content instead.
            setDim(dimValue);
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    private void setDim(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
