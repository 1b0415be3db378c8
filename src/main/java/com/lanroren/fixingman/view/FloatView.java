/*
 * A 56 dp view shown in its own window over other apps at the right edge, vertically centred.
 * show() adds it to the WindowManager and hide() removes it. A single flag keeps the two calls in
 * step so that repeated calls are harmless.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The floating hotline button: a small window over other apps, added by show() and removed by
 * hide().
 */
public class FloatView extends FrameLayout {
    private final WindowManager windowManager;
    /**
     * True only between a successful addView and removeView. Both methods check it, so show twice
     * adds once and hide before show does nothing.
     */
    private boolean added;

    public FloatView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        if (added) {
            return;
        }
        // Cast without rounding: at density 1.33, 56 dp gives 74.48, so 74 px.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        // API 26 and up must use TYPE_APPLICATION_OVERLAY, older releases TYPE_PHONE. Either way
        // the draw-over-other-apps permission is needed, or addView throws. FLAG_NOT_FOCUSABLE
        // leaves key input to whatever lies beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager.addView(this, params);
        // Set only after addView returns, so a throwing addView leaves the flag false and a later
        // show can try again.
        added = true;
    }

    public void hide() {
        if (added) {
            // removeView needs this same view instance that was added; the flag is reset so show
            // can add it again.
            windowManager.removeView(this);
            added = false;
        }
    }
}
