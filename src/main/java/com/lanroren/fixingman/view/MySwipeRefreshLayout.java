/*
 * A SwipeRefreshLayout that remembers the previous touch point so it can step aside for sideways
 * drags and leave them to its children.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * description：水平方向的滑动（x方向位移>y方向位移）不拦截，交给子控件处理
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Position of the last event that reached the super call. A sideways move returns before
     * updating it, so the next delta is measured from the last non-sideways point.
     */
    int lastX;
    int lastY;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                int dX = x - lastX;
                int dY = y - lastY;
                // Example: last (100, 200), now (130, 210). dX of 30 beats dY of 10, so the
                // gesture is not intercepted.
                if (Math.abs(dX) > Math.abs(dY)) {
                    return false;
                }
        }
        lastX = x;
        lastY = y;
        return super.onInterceptTouchEvent(ev);
    }
}
