/*
 * Draws grid lines with a drawable: each cell gets a line under it and one on its right, of the
 * same thickness.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines: the divider drawable below and right of each cell. Its intrinsic size is the line
 * width (1 px when it has none).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    /**
     * The default ColorDrawable has no intrinsic size (-1), so size() falls back to 1 px lines.
     */
    public DividerGridItemDecoration(Context context) {
        divider = new ColorDrawable(0xFFEEEEEE);
    }

    /**
     * Offsets and drawing read the divider on every pass, so a new one takes effect on the next
     * layout.
     */
    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    private int size() {
        // The larger of height and width sets both line directions: a 2 by 4 px drawable gives 4
        // px lines.
        return Math.max(1, Math.max(divider.getIntrinsicHeight(), divider.getIntrinsicWidth()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved only right of and below each cell, so the first row and column have no
        // line on their top or left edge.
        outRect.set(0, 0, size(), size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs size past the right edge and fills the corner where it meets
            // the next cell's right line.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            // The right line spans only the cell's own height; the corner below it is already
            // drawn by the bottom line.
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(c);
        }
    }
}
