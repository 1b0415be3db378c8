/*
 * Clips its drawing to a rounded rectangle the size of the view before the image draws, with
 * center-crop scaling so the image fills the rounded area; a radius of zero or less draws the
 * image unclipped.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;

/**
 * An image clipped to rounded corners (the home page's banner pages).
 */
public class RoundImageView1 extends AppCompatImageView {
    private int borderRadius;
    /**
     * Kept as a field and reset on each draw, so the previous frame's shape is not added onto.
     */
    private final Path path = new Path();

    public RoundImageView1(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        // Triggers a redraw so the new radius shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (borderRadius > 0) {
            path.reset();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), borderRadius, borderRadius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
