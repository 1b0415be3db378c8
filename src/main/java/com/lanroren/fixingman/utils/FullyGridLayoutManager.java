/*
 * A GridLayoutManager with vertical scrolling turned off, so a grid placed inside a scrolling page
 * leaves all scrolling to its parent.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid inside a scrolling page: it does not scroll itself (callers override canScrollVertically
 * where they want it to).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false stops the RecyclerView from taking vertical drags. A subclass must
        // override this to get scrolling back.
        return false;
    }
}
