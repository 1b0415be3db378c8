/*
 * Converts dp to pixels with the app's screen density and hands out BaseApp's main-thread Handler.
 */
package com.lanroren.fixingman.utils;

import android.os.Handler;

import com.lanroren.fixingman.ui.base.BaseApp;

public class UIUtils {

    public static int dip2Px(int dip) {
        float density = BaseApp.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 1 dp at density 1.5 gives 1.5 +
        // 0.5 = 2.0, so 2 px.
        return (int) (dip * density + 0.5f);
    }

    /**
     * 主线程 handler
     */
    public static Handler getMainThreadHandler() {
        return BaseApp.getMainHandler();
    }
}
