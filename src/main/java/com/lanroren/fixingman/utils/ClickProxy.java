/*
 * Wraps a click listener and drops clicks that arrive sooner than a set interval, 1000 ms by
 * default, after the last click it passed on.
 */
package com.lanroren.fixingman.utils;

import android.view.View;

public class ClickProxy implements View.OnClickListener {

    private View.OnClickListener origin;

    private long lastclick = 0;
    private long timems = 1000;

    private ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    private ClickProxy(View.OnClickListener origin, long timems) {
        this.origin = origin;
        this.timems = timems;
    }

    public static ClickProxy getClickListener(View.OnClickListener listener) {
        return new ClickProxy(listener);
    }

    public static ClickProxy getClickListener(View.OnClickListener listener, long timeMillis) {
        return new ClickProxy(listener, timeMillis);
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastclick >= timems) {
            origin.onClick(v);
            // The time is stamped after the wrapped handler returns, so the interval counts from
            // its end; lastclick starts at 0, so the first click always passes.
            lastclick = System.currentTimeMillis();
        }
    }
}
